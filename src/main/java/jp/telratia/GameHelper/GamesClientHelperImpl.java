/*
 * Wraps one GamesClient for one activity, registering itself as both the client's connection
 * callback and its failure listener. Connect, status, score and achievement calls pass straight to
 * the client, and the leaderboard screens are started from the activity. A successful connection
 * is handed to the listener. A failed one is resolved through the activity when the result carries
 * a resolution and the resolution can be sent. Otherwise it goes to listener.onError, so each
 * attempt that ends in the listener ends in exactly one of its two methods.
 */
package jp.telratia.GameHelper;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;

/**
 * Runs Google Play games services through the games client. The resolution of a failed sign-in
 * and the leaderboard screens are started for result with the request codes below, which the
 * activity's onActivityResult reads.
 */
public class GamesClientHelperImpl implements GamesClientHelper,
		GamesClient.ConnectionCallbacks, GamesClient.OnConnectionFailedListener {
	private static final String TAG = "GamesClientHelperImpl";
	/**
	 * The three codes differ, so a result from a sign-in resolution can be told apart from a
	 * result from either leaderboard screen.
	 */
	public static final int REQUEST_RESOLVE = 10001;
	public static final int REQUEST_ALL_LEADERBOARDS = 10003;
	public static final int REQUEST_LEADERBOARD = 10004;

	private final Activity activity;
	private final GamesClientHelperListener listener;
	private final GamesClient client;

	public GamesClientHelperImpl(Activity activity, GamesClientHelperListener listener) {
		this.activity = activity;
		this.listener = listener;
		// The constructor does not connect; the caller must call connect(), and the client later
		// calls back into onConnected or onConnectionFailed below.
		client = new GamesClient(this, this);
	}

	@Override
	public void connect() {
		client.connect();
	}

	@Override
	public void disconnect() {
		client.disconnect();
	}

	@Override
	public boolean isConnected() {
		return client.isConnected();
	}

	@Override
	public boolean isConnecting() {
		return client.isConnecting();
	}

	@Override
	public void openAllLeaderboardsUI() {
		// The screen is opened with startActivityForResult so its result comes back with
		// REQUEST_ALL_LEADERBOARDS; the client only builds the intent, so it can be opened even
		// when not connected.
		activity.startActivityForResult(client.getAllLeaderboardsIntent(), REQUEST_ALL_LEADERBOARDS);
	}

	@Override
	public void openLeaderboardUI(String leaderboardId) {
		activity.startActivityForResult(client.getLeaderboardIntent(leaderboardId), REQUEST_LEADERBOARD);
	}

	@Override
	public void submitScore(String leaderboardId, long score) {
		client.submitScore(leaderboardId, score);
	}

	@Override
	public void unlockAchievement(String achievementId) {
		client.unlockAchievement(achievementId);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		listener.onConnected(connectionHint);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// A result with a resolution, such as SIGN_IN_REQUIRED with a PendingIntent, is started
		// for result with REQUEST_RESOLVE, and the outcome arrives later through the activity's
		// onActivityResult.
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, REQUEST_RESOLVE);
				// Returning here keeps the listener from hearing of an error that is still being
				// resolved.
				return;
			} catch (IntentSender.SendIntentException e) {
				// When the resolution intent cannot be sent, the failure falls through and is
				// reported like one that has no resolution.
				Log.d(TAG, "resolution failed: " + e.getMessage());
			}
		}
		listener.onError(result);
	}
}
