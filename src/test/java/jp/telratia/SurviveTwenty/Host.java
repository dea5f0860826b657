/*
 * Base for these tests. Before each test it empties the static ad maps and the games client's
 * static failure, scores and achievements. Those fields are static, so without this one test's
 * served ads or recorded scores would reach the next. Subclasses call start() for a set-up
 * launcher activity, idle() to run posted callbacks, and logged() to look for an exact log line.
 */
package jp.telratia.SurviveTwenty;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amoad.AMoAdView;
import com.google.android.gms.games.GamesClient;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import net.nend.android.NendAdView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the launcher activity as the host does, after emptying what the stand-ins serve. */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

	@Before
	public void emptyServers() {
		AMoAdView.ADS.clear();
		ImobileSdkAd.ADS.clear();
		NendAdView.ADS.clear();
		// With no pending failure, the next connect() succeeds when its posted answer runs.
		GamesClient.nextFailure = null;
		GamesClient.scores.clear();
		GamesClient.achievements.clear();
	}

	static ActivityController<SurviveTwenty> start() {
		// setup() drives the activity through create, start and resume, so its sign-in and ad
		// requests have already been made when this returns.
		return Robolectric.buildActivity(SurviveTwenty.class).setup();
	}

	static void idle() {
		// Runs every task queued on the main looper, which is where the ad SDKs and the games
		// client deliver their answers.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean logged(String tag, String message) {
		// Matches the whole message, so a test must pass the log text exactly, ids included.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (message.equals(item.msg)) {
				return true;
			}
		}
		return false;
	}
}
