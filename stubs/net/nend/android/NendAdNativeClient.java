/*
 * Stand-in for the nend SDK's native ad client, which no registry serves; there is no ad server
 * here, so loadAd answers on the main looper with an error.
 */
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NendAdNativeClient {
	public static class NendError {
		private final String message;

		NendError(String message) {
			this.message = message;
		}

		public String getMessage() {
			return message;
		}
	}

	private NendAdNativeListener listener;

	public NendAdNativeClient(Context context, int spotId, String apiKey) {
	}

	public void setListener(NendAdNativeListener listener) {
		this.listener = listener;
	}

	public void loadAd(View layout, NendAdNativeViewBinder binder) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onReceiveAd(null, new NendError("no ad"));
			}
		});
	}
}
