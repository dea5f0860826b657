/*
 * Stand-in for the i-mobile SDK's failure reasons, which no registry serves.
 */
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
	/** The spot was not registered and started. */
	NOT_STARTED,
	/** The server has no ad for the spot. */
	NO_AD
}
