/*
 * Stand-in for the nend SDK's native ad listener, which no registry serves.
 */
package net.nend.android;

public interface NendAdNativeListener {
	void onReceiveAd(NendAdNative ad, NendAdNativeClient.NendError nendError);

	void onDisplayAd(Boolean result);

	void onClick(NendAdNative ad);
}
