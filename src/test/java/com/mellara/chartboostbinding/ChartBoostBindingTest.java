/*
 * Robolectric tests that drive ChartBoostBinding through its static entry points, with a
 * UnityPlayerActivity set as UnityPlayer.currentActivity, and check what reaches the "Unity" and
 * "Chartboost" log tags and which activities start or finish. setUp clears the shared static
 * fields and builds a fresh game activity before each test. launch() has to run after
 * initialize(), because it builds the binding from the intent that initialize() started on the
 * game activity.
 */
package com.mellara.chartboostbinding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChartBoostBindingTest {
	private UnityPlayerActivity game;
	private ActivityController<ChartBoostBinding> binding;

	@Before
	public void setUp() {
		// Static fields outlive a test in the same JVM, so without this reset one test's binding
		// state would leak into the next.
		globalChartBoost.mActivity = null;
		globalChartBoost.isCreated = 0;
		game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		// The static calls start and finish activities on this activity, as the shadowOf(game)
		// assertions below rely on.
		UnityPlayer.currentActivity = game;
	}

	/**
	 * Only the message texts logged under the tag, in logging order.
	 */
	private static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	private void launch() {
		ChartBoostBinding.initialize();
		// getNextStartedActivity pops the intent initialize() queued on game, and setup() runs
		// create, start and resume with it.
		binding = Robolectric.buildActivity(ChartBoostBinding.class, shadowOf(game).getNextStartedActivity()).setup();
	}

	@Test
	public void initializeStartsTheBindingOnce() {
		ChartBoostBinding.initialize();
		ChartBoostBinding.initialize();
		assertEquals(ChartBoostBinding.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// Each getNextStartedActivity call consumes one intent, so null means the second
		// initialize() started nothing.
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void firstSessionTellsManagerAndALaterOneShowsAnAd() {
		launch();
		assertEquals(List.of("Manager.mStart()"), log("Unity"));
		// The stub counts sessions in SharedPreferences, so the launch is a first session and the
		// recreated activity is a later one.
		binding.recreate();
		assertSame(binding.get(), globalChartBoost.mActivity);
		assertTrue(log("Chartboost").contains("shown Default"));
	}

	@Test
	public void cacheAndShowWorkOnlyAfterInitialize() {
		ChartBoostBinding.cacheInterstitial();
		ChartBoostBinding.initialize();
		ChartBoostBinding.cacheInterstitial();
		ChartBoostBinding.showInterstitial();
		assertTrue(log("Chartboost").isEmpty());
		launch();
		binding.recreate();
		// Drops the logs of launch and recreate so only these two calls are compared.
		ShadowLog.clear();
		ChartBoostBinding.cacheInterstitial();
		ChartBoostBinding.showInterstitial();
		assertEquals(List.of("cached Default", "shown Default"), log("Chartboost"));
	}

	@Test
	public void lifecycleIsForwardedWithUnitysActivity() {
		launch();
		binding.stop();
		// onStart comes from setup() and onStop from stop(), both carrying game rather than the
		// binding activity.
		assertTrue(log("Chartboost").containsAll(List.of("onStart " + game, "onStop " + game)));
	}

	@Test
	public void backPressDismissesAShownAdElseFinishes() {
		launch();
		binding.recreate();
		ShadowLog.clear();
		// The first press dismisses the ad shown at recreate, which messages Manager.mStart() and
		// keeps the activity; only the second press finishes it.
		binding.get().onBackPressed();
		assertEquals(List.of("Manager.mStart()"), log("Unity"));
		assertFalse(binding.get().isFinishing());
		binding.get().onBackPressed();
		assertTrue(binding.get().isFinishing());
	}

	@Test
	public void exitAppGoesHomeAndFinishesUnitysActivity() {
		ChartBoostBinding.exitApp();
		Intent home = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(game.isFinishing());
	}
}
