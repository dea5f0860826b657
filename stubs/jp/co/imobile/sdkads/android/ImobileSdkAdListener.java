/*
 * Stand-in for the i-mobile SDK's listener, which no registry serves. Each method does nothing
 * until it is overridden.
 */
package jp.co.imobile.sdkads.android;

import android.graphics.Bitmap;

import java.util.List;

public class ImobileSdkAdListener {
	public void onAdReadyCompleted() {
	}

	public void onAdShowCompleted() {
	}

	public void onAdCliclkCompleted() {
	}

	public void onAdCloseCompleted() {
	}

	public void onFailed(FailNotificationReason reason) {
	}

	public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> nativeAdDatas) {
	}

	public void onNativeAdImageReciveCompleted(Bitmap adImage) {
	}
}
