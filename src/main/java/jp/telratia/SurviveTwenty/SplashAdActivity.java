/*
 * Adds full-screen interstitial ads on top of the banner layer. onCreate registers and starts the
 * i-mobile interstitial spot and preloads the Nend interstitial. The static show methods then
 * display one of them on the UI thread, and a ratio argument sets the random chance that an ad
 * appears at all. Key handling here also takes over the back key.
 */
package jp.telratia.SurviveTwenty;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import net.nend.android.NendAdInterstitial;

public class SplashAdActivity extends BannerAdActivity {
	private static final String TAG = "SplashAdActivity";

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Interstitial for iMobile //
		ImobileSdkAd.registerSpotFullScreen(me, IMOBILE_PUBLISHER_ID, IMOBILE_MEDIA_ID, IMOBILE_SPOT_ID_INTERSTITIAL);
		ImobileSdkAd.start(IMOBILE_SPOT_ID_INTERSTITIAL);
		NendAdInterstitial.loadAd(getApplicationContext(), NEND_INTERSTITIAL_API_KEY, NEND_INTERSTITIAL_SPOT_ID);		
	}

	@Override
	protected void onResume() {
		super.onResume(); 
	}

	@Override
	protected void onPause() {
		super.onPause(); 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImobileSdkAd.activityDestory();
	}

	// Volume keys are passed on to onKeyUp; the back key shows the exit ad. //
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The superclass still sees each key press first, but its return value is discarded.
		super.onKeyDown(keyCode, event);
		if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			return super.onKeyUp(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK ){
			showExitAd();
		}
		// Returning true consumes every other key, including back, so back never finishes the
		// activity through the default handling.
		return true;
	}

	
	public static void showAdSplash(final int ratio) {		
		int i = 0;
		// With ratio 4, i is 0 to 3, so the ad shows with probability 1/4. When ratio is 1 or
		// less, i stays 0 and the ad always shows.
		if(ratio > 1) i = (int) (Math.random() * ratio);
		Log.d(TAG, "showAdSplash:"+ ratio + ", " + i);
		
		if(i == 0) {
			showIMobileAd();
		}
	}

	
	public static void showExitAd() {
		Log.d(TAG, "showExitAd");
	}

	
	public static void showAdSplashEnding(final int ratio) {
		Log.d(TAG, "showAdSplashEnding");
		int i = 0;
		if(ratio > 1) i = (int) (Math.random() * ratio); 
		Log.d(TAG, "showAdSplashEnding:"+ ratio + ", " + i);
		if(i == 0) {
			// The ending path uses the Nend interstitial, while showAdSplash uses i-mobile.
			showNendAd();
		}
	}

	   
	public static void showIMobileAd() {
		Log.d(TAG, "showIMobileAd");
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Any exception from the SDK is logged and swallowed. String.valueOf keeps the
					// log call working when the message is null.
					ImobileSdkAd.showAd(me, IMOBILE_SPOT_ID_INTERSTITIAL);
				} catch (Exception e) {
					Log.v(TAG, String.valueOf(e.getMessage()));
				}
			}
		});
	}

		
	public static void showNendAd() {
		Log.d(TAG, "showNendAd");
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					NendAdInterstitial.showAd(me);
				} catch (Exception e) {
					Log.v(TAG, String.valueOf(e.getMessage()));
				}
			}
		});
	}

	
}
