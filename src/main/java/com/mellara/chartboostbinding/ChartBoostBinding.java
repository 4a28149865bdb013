/*
 * An Android activity that hosts the Unity player and drives Chartboost interstitial ads, with
 * static entry points for Unity to call. initialize starts this activity once, guarded by the
 * isCreated flag in globalChartBoost. onCreate stores the instance there, registers a delegate,
 * starts a session and shows an interstitial. The static cacheInterstitial and showInterstitial
 * run on the UI thread and forward to the stored instance only once both the flag and the instance
 * are set. Lifecycle and back-button events are passed to the shared Chartboost object.
 */
package com.mellara.chartboostbinding;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class ChartBoostBinding extends UnityPlayerActivity {

	private ChartboostDelegate chartBoostDelegate;

	private Chartboost cb;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stored so the static methods can reach this instance; until it is set they do nothing.
		globalChartBoost.mActivity = this;
		
		// Replace appId and appSignature with your own credentials given to
		// you by the Chartboost portal
		// Instantiate the Chartboost interface
		chartBoostDelegate = new ChartboostDelegate() {
			@Override
			public boolean shouldDisplayInterstitial(String location) {
				
				return true;
			}

			@Override
			public boolean shouldRequestInterstitial(String location) {
				return true;
			}
			//  This is called when an interstitial has successfully loaded
			@Override
			public void didCacheInterstitial(String location) {}
			// This is called when an interstitial fails to load
			
			@Override
			public void didFailToLoadInterstitial(String location) {
				Log.d("UnityChartBoost", "failLoadInterstitial");
				// The same "mStart" message goes to the Unity object "Manager" on load failure and
				// on dismissal, so the Unity side carries on whether or not an ad was seen.
				UnityPlayer.UnitySendMessage("Manager", "mStart", "");
			}

			// This is called when the user dismisses the interstitial
			@Override
			public void didDismissInterstitial(String location) {
				UnityPlayer.UnitySendMessage("Manager", "mStart", "");
			}

			@Override
			public void didCloseInterstitial(String location) {
				
			}

			@Override
			public void didClickInterstitial(String location) {}
			// Called before showing the interstitial
			@Override
			public void didShowInterstitial(String location) {}

			@Override
			public boolean shouldDisplayLoadingViewForMoreApps() {

				return true;
			}

			@Override
			public boolean shouldRequestMoreApps() {
				return true;
			}

			@Override
			public boolean shouldDisplayMoreApps() {
				
				return true;
			}

			@Override
			public void didFailToLoadMoreApps() {
				
				
			}

			@Override
			public void didCacheMoreApps() {
				
			}

			@Override
			public void didDismissMoreApps() {
				
				
			}

			@Override
			public void didCloseMoreApps() {
				
			}

			@Override
			public void didClickMoreApps() {
				
				
			}

			@Override
			public void didShowMoreApps() {
				
			}

			@Override
			public boolean shouldRequestInterstitialsInFirstSession() {
				return false;
			}
		};

		cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		// The delegate has to be built first because it is handed to Chartboost here; the activity
		// passed is UnityPlayer.currentActivity, not this.
		cb.onCreate(UnityPlayer.currentActivity, appId, appSignature, chartBoostDelegate);
		
		Log.d("UnityChartBoost", "start session");
		// Notify the beginning of a user session
		cb.startSession();
		// Asks for an interstitial as soon as the session starts, without an earlier
		// cacheInterstitial call.
		cb.showInterstitial();
		
	}

	@Override
    protected void onStart() {
      super.onStart();
      cb.onStart(UnityPlayer.currentActivity);
    }
    
    @Override
    protected void onStop() {
      super.onStop();
      cb.onStop(UnityPlayer.currentActivity);
    }
    
    @Override
    public void onBackPressed() {
      // Chartboost gets the back press first, and the activity handles it only when that call
      // returns false.
      if (!cb.onBackPressed())
            super.onBackPressed();
    }
	
	//Show interstitial
	public void showNativeIntesrtitial(){
		cb.showInterstitial();
	}
	public void cacheNativeIntesrtitial(){
		cb.cacheInterstitial();
	}
	
	
	public static void initialize(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
			public void run(){
				Log.d("UnityChartBoost", "init chartboos");
				// A once-only guard: the first call sees a value other than 1, starts the activity
				// and sets 1, and later calls skip. The flag is set before onCreate runs, so
				// mActivity can still be null for a while, which the null checks below cover.
				if (globalChartBoost.isCreated!=1){	
					globalChartBoost.chartIntent = new Intent(UnityPlayer.currentActivity.getApplicationContext(), ChartBoostBinding.class);
					UnityPlayer.currentActivity.startActivity(globalChartBoost.chartIntent);
					globalChartBoost.isCreated = 1;
				}
			}
		});
	}
	
	public static void cacheInterstitial(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
			public void run(){
				Log.d("UnityChartBoost", "cache interstitial chartboost static");
				// Both checks are needed: isCreated alone can be set before onCreate has stored
				// mActivity.
				if (globalChartBoost.isCreated!=0 && globalChartBoost.mActivity!=null){	
					globalChartBoost.mActivity.cacheNativeIntesrtitial();
				}
			}
		});
	}
	
	public static void showInterstitial(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
			public void run(){
				Log.d("UnityChartBoost", "show interstitial static");
				if (globalChartBoost.isCreated!=0 && globalChartBoost.mActivity!=null){
					globalChartBoost.mActivity.showNativeIntesrtitial();
				}
			}
		});
        
    }
	
	public static void exitApp(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
			public void run(){
				// Brings the home screen to the front, then finishes the current Unity activity.
				Intent i = new Intent();
	            i.setAction(Intent.ACTION_MAIN);
	            i.addCategory(Intent.CATEGORY_HOME);
	            UnityPlayer.currentActivity.startActivity(i);
	            UnityPlayer.currentActivity.finish();
			}
		});
	}
}
