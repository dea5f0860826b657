/*
 * Stand-in for the nend SDK's interstitial, which no registry serves; there is no ad server here.
 * showAd logs the ad that loadAd loaded: one whose spot id NendAdView.ADS holds.
 */
package net.nend.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class NendAdInterstitial {
	private static final String TAG = "NendAdInterstitial";
	private static int loadedSpotId = -1;

	public static void loadAd(Context context, String apiKey, int spotId) {
		loadedSpotId = NendAdView.ADS.contains(spotId) ? spotId : -1;
	}

	public static void showAd(Activity activity) {
		if (loadedSpotId < 0) {
			Log.d(TAG, "no ad loaded");
		} else {
			Log.d(TAG, "show " + loadedSpotId);
		}
	}
}
