/*
 * Stand-in for the AMoAd SDK's ad callback, which no registry serves.
 */
package com.amoad;

public interface AdCallback {
	void didReceiveAd();

	void didFailToReceiveAdWithError();

	void didReceiveEmptyAd();
}
