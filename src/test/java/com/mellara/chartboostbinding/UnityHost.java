/*
 * Runs one scripted session end to end and prints the log instead of asserting: a show before
 * initialize, a doubled initialize, a first and a recreated session, a cache and show, two back
 * presses and exitApp. It lets a reader follow the order of calls and the messages each step
 * produces.
 */
package com.mellara.chartboostbinding;

import static org.robolectric.Shadows.shadowOf;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

// The start: plays Unity's part, with Robolectric doing what Android does.
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() {
		// Sends every log line to standard output so the whole run reads as a trace.
		ShadowLog.stream = System.out;
		UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		UnityPlayer.currentActivity = game;
		ChartBoostBinding.showInterstitial();
		ChartBoostBinding.initialize();
		ChartBoostBinding.initialize();
		// Runs the tasks pending on the main looper before the next step reads started activities.
		ShadowLooper.idleMainLooper();
		var binding = Robolectric.buildActivity(ChartBoostBinding.class, shadowOf(game).getNextStartedActivity()).setup();
		binding.recreate();
		ChartBoostBinding.cacheInterstitial();
		ChartBoostBinding.showInterstitial();
		ShadowLooper.idleMainLooper();
		binding.get().onBackPressed();
		binding.get().onBackPressed();
		System.out.println("finishing: " + binding.get().isFinishing());
		ChartBoostBinding.exitApp();
		ShadowLooper.idleMainLooper();
		System.out.println(shadowOf(game).getNextStartedActivity() + ", finishing: " + game.isFinishing());
	}
}
