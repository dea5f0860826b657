/*
 * Stand-in for the nend SDK's banner listener, which no registry serves.
 */
package net.nend.android;

public interface NendAdListener {
	void onFailedToReceiveAd(NendAdView nendAdView);

	void onReceiveAd(NendAdView nendAdView);

	void onClick(NendAdView nendAdView);

	void onDismissScreen(NendAdView nendAdView);
}
