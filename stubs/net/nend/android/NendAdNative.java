/*
 * Stand-in for the nend SDK's native ad, which no registry serves. No ad is ever received here,
 * so none is made.
 */
package net.nend.android;

import android.view.View;

public class NendAdNative {
	public enum AdvertisingExplicitly { PR }

	public void intoView(View layout, NendAdNativeViewBinder binder) {
	}
}
