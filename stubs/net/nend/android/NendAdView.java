/*
 * Stand-in for the nend SDK's banner view, which no registry serves; there is no ad server here.
 * loadAd answers on the main looper: onReceiveAd when ADS holds the spot id, which only a test's
 * own call puts there, else onFailedToReceiveAd. pause() stops the view until the next loadAd.
 */
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class NendAdView extends FrameLayout {
	public static final Set<Integer> ADS = new HashSet<Integer>();

	private final int spotId;
	private NendAdListener listener;
	private boolean paused;

	public NendAdView(Context context, int spotId, String apiKey, boolean adjustSize) {
		super(context);
		this.spotId = spotId;
	}

	public void setListener(NendAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		paused = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (ADS.contains(spotId)) {
					listener.onReceiveAd(NendAdView.this);
				} else {
					listener.onFailedToReceiveAd(NendAdView.this);
				}
			}
		});
	}

	public void pause() {
		paused = true;
	}

	public boolean isPaused() {
		return paused;
	}
}
