/*
 * Stand-in for the Google Play games client, which no registry serves; sign-in is not rebuilt.
 * connect() answers on the main looper, so the client is connecting until then: it connects,
 * unless a test's own call has set nextFailure. Scores and achievements stay in memory, so a run
 * can read back what the game sent. The leaderboard screens are intents for the activity to start.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	/** Best score per leaderboard id. */
	public static final Map<String, Long> scores = new HashMap<String, Long>();
	public static final Set<String> achievements = new HashSet<String>();
	/** Set by a test's own call: the next connection fails with this result. */
	public static ConnectionResult nextFailure;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private boolean connected;
	private boolean connecting;

	private final Runnable answer = new Runnable() {
		@Override
		public void run() {
			connecting = false;
			ConnectionResult failure = nextFailure;
			nextFailure = null;
			if (failure == null) {
				connected = true;
				callbacks.onConnected(null);
			} else {
				failedListener.onConnectionFailed(failure);
			}
		}
	};

	public GamesClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public void connect() {
		if (connected || connecting) {
			return;
		}
		connecting = true;
		handler.post(answer);
	}

	public void disconnect() {
		handler.removeCallbacks(answer);
		connected = false;
		connecting = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_SHOW_LEADERBOARDS);
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return getAllLeaderboardsIntent().putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = scores.get(leaderboardId);
		if (best == null || score > best) {
			scores.put(leaderboardId, score);
		}
	}

	public void unlockAchievement(String achievementId) {
		achievements.add(achievementId);
	}
}
