package jp.telratia.GameHelper;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Google Play games services for one activity: sign-in, leaderboards and achievements.
 */
public interface GamesClientHelper {

	/** Told how sign-in ends. A failure that has a resolution is resolved instead of reported. */
	interface GamesClientHelperListener {
		void onConnected(Bundle connectionHint);

		void onError(ConnectionResult result);
	}

	void connect();

	void disconnect();

	boolean isConnected();

	boolean isConnecting();

	void openAllLeaderboardsUI();

	void openLeaderboardUI(String leaderboardId);

	void submitScore(String leaderboardId, long score);

	void unlockAchievement(String achievementId);
}
