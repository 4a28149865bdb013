// Stand-in for the ad service: a placeholder ad that asks the delegate and logs to "Chartboost".
package com.chartboost.sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

public class Chartboost {
	private static final Chartboost shared = new Chartboost();
	private Activity activity;
	private ChartboostDelegate delegate;
	private boolean firstSession, cached, shown;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	/**
	 * appId and appSignature are ignored here, while the real SDK uses them to identify the app
	 * with its service; nothing is ever fetched.
	 */
	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.activity = activity;
		this.delegate = delegate;
		cached = shown = false;
	}

	public void startSession() {
		SharedPreferences prefs = activity.getSharedPreferences("chartboost", Activity.MODE_PRIVATE);
		firstSession = !prefs.contains("sessions");
		prefs.edit().putInt("sessions", prefs.getInt("sessions", 0) + 1).apply();
	}

	private boolean request() {
		if (delegate.shouldRequestInterstitial("Default")
				&& (!firstSession || delegate.shouldRequestInterstitialsInFirstSession()))
			return true;
		delegate.didFailToLoadInterstitial("Default");
		return false;
	}

	public void cacheInterstitial() {
		if (request()) {
			cached = true;
			Log.d("Chartboost", "cached Default");
			delegate.didCacheInterstitial("Default");
		}
	}

	public void showInterstitial() {
		if ((cached || request()) && delegate.shouldDisplayInterstitial("Default")) {
			cached = false;
			shown = true;
			Log.d("Chartboost", "shown Default");
			delegate.didShowInterstitial("Default");
		}
	}

	public boolean onBackPressed() {
		if (!shown)
			return false;
		shown = false;
		Log.d("Chartboost", "dismissed Default");
		delegate.didDismissInterstitial("Default");
		return true;
	}

	public void onStart(Activity activity) {
		Log.d("Chartboost", "onStart " + activity);
	}

	public void onStop(Activity activity) {
		Log.d("Chartboost", "onStop " + activity);
	}
}
