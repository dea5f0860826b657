/*
 * Stand-in for the nend SDK's view binder, which no registry serves. It would name the views that
 * a native ad fills; no ad is ever received here, so it keeps nothing.
 */
package net.nend.android;

public class NendAdNativeViewBinder {
	public static class Builder {
		public Builder adImageId(int id) {
			return this;
		}

		public Builder titleId(int id) {
			return this;
		}

		public Builder prId(int id, NendAdNative.AdvertisingExplicitly explicitly) {
			return this;
		}

		public NendAdNativeViewBinder build() {
			return new NendAdNativeViewBinder();
		}
	}
}
