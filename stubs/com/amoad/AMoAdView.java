/*
 * Stand-in for the AMoAd SDK's banner view, which no registry serves; there is no ad server here.
 * Once the callback is set, it answers on the main looper what ADS holds for its sid: true an ad,
 * false an empty reply, nothing (the default) an error. Only a test's own call fills ADS.
 */
package com.amoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class AMoAdView extends FrameLayout {
	public enum RotateTransition { ALPHA }

	public enum ClickTransition { JUMP }

	public static final Map<String, Boolean> ADS = new HashMap<String, Boolean>();

	private String sid;

	public AMoAdView(Context context) {
		super(context);
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setRotateTransition(RotateTransition transition) {
	}

	public void setClickTransition(ClickTransition transition) {
	}

	public void setCallback(final AdCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Boolean ad = ADS.get(sid);
				if (ad == null) {
					callback.didFailToReceiveAdWithError();
				} else if (ad) {
					callback.didReceiveAd();
				} else {
					callback.didReceiveEmptyAd();
				}
			}
		});
	}
}
