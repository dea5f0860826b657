/*
 * Stand-in for the i-mobile SDK, which no registry serves; there is no ad server here. Only
 * spots that were registered and started show, and only the ads that ADS holds for them, which a
 * test's own call puts there: an inline spot shows the first as a plain view in the given layout,
 * a full-screen spot logs it. Otherwise the spot's listener is told onFailed. Listeners are told
 * on the main looper.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImobileSdkAd {
	private static final String TAG = "ImobileSdkAd";
	public static final Map<String, List<ImobileSdkAdsNativeAdData>> ADS = new HashMap<String, List<ImobileSdkAdsNativeAdData>>();
	private static final Set<String> registered = new HashSet<String>();
	private static final Set<String> started = new HashSet<String>();
	private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<String, ImobileSdkAdListener>();

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.add(spotId);
	}

	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.add(spotId);
	}

	public static void start(String spotId) {
		if (registered.contains(spotId)) {
			started.add(spotId);
		}
	}

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		listeners.put(spotId, listener);
	}

	public static void showAd(Activity activity, String spotId, ViewGroup layout, boolean adjust) {
		ImobileSdkAdsNativeAdData ad = show(spotId);
		if (ad != null) {
			TextView view = new TextView(activity);
			view.setText(ad.getTitle());
			ad.setClickEvent(view);
			layout.addView(view);
		}
	}

	public static void showAd(Activity activity, String spotId) {
		show(spotId);
	}

	public static void getNativeAdData(Activity activity, final String spotId, final ImobileSdkAdListener listener) {
		final List<ImobileSdkAdsNativeAdData> ads = served(spotId);
		if (ads == null) {
			fail(spotId);
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onNativeAdDataReciveCompleted(ads);
			}
		});
	}

	public static void activityDestory() {
		registered.clear();
		started.clear();
		listeners.clear();
	}

	/** The ads the server has for a spot that was registered and started, else null. */
	private static List<ImobileSdkAdsNativeAdData> served(String spotId) {
		return started.contains(spotId) ? ADS.get(spotId) : null;
	}

	private static ImobileSdkAdsNativeAdData show(final String spotId) {
		List<ImobileSdkAdsNativeAdData> ads = served(spotId);
		if (ads == null || ads.isEmpty()) {
			fail(spotId);
			return null;
		}
		Log.d(TAG, "show " + spotId + ": " + ads.get(0).getTitle());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ImobileSdkAdListener listener = listeners.get(spotId);
				if (listener != null) {
					listener.onAdReadyCompleted();
					listener.onAdShowCompleted();
				}
			}
		});
		return ads.get(0);
	}

	private static void fail(final String spotId) {
		final FailNotificationReason reason = started.contains(spotId)
				? FailNotificationReason.NO_AD : FailNotificationReason.NOT_STARTED;
		Log.d(TAG, "no ad for " + spotId + ": " + reason);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ImobileSdkAdListener listener = listeners.get(spotId);
				if (listener != null) {
					listener.onFailed(reason);
				}
			}
		});
	}
}
