/*
 * Checks sign-in through RankingActivity.helper on the launcher activity, the two failure paths,
 * the leaderboard screens, and the sending of scores and achievements. GamesClient answers
 * connect() by a task on the main looper and records scores and achievements in static collections
 * that Host clears. start() alone already sees a finished connection, so the answer to the first
 * connect has run by the time setup returns.
 */
package jp.telratia.SurviveTwenty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RankingActivityTest extends Host {
	/**
	 * The toast text the activity shows when sign-in fails.
	 */
	private static final String FAILED = "Google ログイン失敗";

	@Test
	public void signInConnectsOnCreateStopsWhileConnectingAndReconnectsOnStart() {
		ActivityController<SurviveTwenty> controller = start();
		assertTrue(RankingActivity.helper.isConnected());
		assertEquals("Google にログインしました", ShadowToast.getTextOfLatestToast());

		// disconnect then connect leaves one connect answer queued, so the lifecycle steps below
		// decide whether it still runs.
		RankingActivity.helper.disconnect();
		RankingActivity.helper.connect();
		// Stopping must disconnect, which removes the queued answer; after idling, the client is
		// neither connecting nor connected.
		controller.pause().stop();
		idle();
		assertFalse(RankingActivity.helper.isConnecting());
		assertFalse(RankingActivity.helper.isConnected());

		// Restarting calls connect again, and the client stays connecting until the main looper
		// runs the answer.
		controller.start();
		assertTrue(RankingActivity.helper.isConnecting());
	}

	@Test
	public void failureWithResolutionStartsItAndConnectsOnOk() {
		Intent signIn = new Intent("sign-in");
		// A PendingIntent makes hasResolution true, so the helper starts the resolution with
		// request code 10001 instead of reporting an error.
		GamesClient.nextFailure = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
				PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, signIn, PendingIntent.FLAG_IMMUTABLE));
		SurviveTwenty activity = start().get();
		ShadowActivity.IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(10001, resolution.requestCode);
		assertFalse(RankingActivity.helper.isConnected());

		// Returning RESULT_OK for request 10001 makes the activity connect again, and the
		// connection is complete once the looper idles.
		shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_OK, null);
		idle();
		assertTrue(RankingActivity.helper.isConnected());
	}

	@Test
	public void failureWithoutResolutionAndResult10002ShowTheFailureToast() {
		// NETWORK_ERROR carries no PendingIntent, so there is no resolution, and the listener's
		// onError shows the failure toast.
		GamesClient.nextFailure = new ConnectionResult(ConnectionResult.NETWORK_ERROR);
		SurviveTwenty activity = start().get();
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
		assertFalse(RankingActivity.helper.isConnected());

		ShadowToast.reset();
		// A result code of 10002 coming back from a leaderboard screen, request 10003, also shows
		// the failure toast.
		activity.onActivityResult(10003, 10002, null);
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leaderboardsOpenWhenSignedInAndReconnectRequiredDisconnects() {
		SurviveTwenty activity = start().get();
		RankingActivity.showAllLeaderBoard();
		ShadowActivity.IntentForResult all = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(10003, all.requestCode);
		assertEquals(GamesClient.ACTION_SHOW_LEADERBOARDS, all.intent.getAction());

		// Mode 3 opens the leaderboard with id "YOUR_LEADERBOARD_STAGE_2" under request 10004,
		// while mode 6 opens nothing at all.
		RankingActivity.showLeaderBoard(3);
		ShadowActivity.IntentForResult one = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(10004, one.requestCode);
		assertEquals("YOUR_LEADERBOARD_STAGE_2", one.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
		RankingActivity.showLeaderBoard(6);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		// A result code of 10001 from a leaderboard screen leaves the helper disconnected.
		shadowOf(activity).receiveResult(one.intent, 10001, null);
		assertFalse(RankingActivity.helper.isConnected());
	}

	@Test
	public void signedOutLeaderboardsAskWithADialog() {
		SurviveTwenty activity = start().get();
		// Once signed out, either leaderboard call asks with a dialog instead of starting a
		// screen.
		RankingActivity.helper.disconnect();
		RankingActivity.showLeaderBoard(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Google にログインします", shadowOf(dialog).getTitle());
		// The negative button closes the dialog without starting a connection.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(RankingActivity.helper.isConnecting());

		// The positive button connects, but the screen that was asked for is not opened
		// afterwards.
		RankingActivity.showAllLeaderBoard();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(RankingActivity.helper.isConnected());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void scoresAndAchievementsAreSentForKnownModesWhenSignedIn() {
		start();
		// Scores go to the best-score map by mode: (30, 4) records 30 under stage 4, and mode 5
		// records nothing. Likewise, achievement 1 unlocks stage 1, and 0 unlocks nothing.
		RankingActivity.reportScore(30, 4);
		RankingActivity.reportScore(40, 5);
		RankingActivity.reportAchievement(1);
		RankingActivity.reportAchievement(0);
		assertEquals(Collections.singletonMap("YOUR_LEADERBOARD_STAGE_4", 30L), GamesClient.scores);
		assertEquals(Collections.singleton("YOUR_ACHIEVEMENT_STAGE_1"), GamesClient.achievements);

		// After disconnecting, neither call reaches the client, so both collections keep exactly
		// one entry.
		RankingActivity.helper.disconnect();
		RankingActivity.reportScore(50, 0);
		RankingActivity.reportAchievement(2);
		assertEquals(1, GamesClient.scores.size());
		assertEquals(1, GamesClient.achievements.size());
	}
}
