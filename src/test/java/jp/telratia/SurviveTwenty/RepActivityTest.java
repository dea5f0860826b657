/*
 * Checks the static services RepActivity gives the game: key handling, sharing text and an image,
 * opening the store and web pages, and vibrating. Each test first starts the activity, because
 * these static calls act through the activity that was last started.
 */
package jp.telratia.SurviveTwenty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.view.KeyEvent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class RepActivityTest extends Host {

	/**
	 * Calls onKeyDown directly with a down event and returns whether the activity consumed the
	 * key.
	 */
	private static boolean keyDown(SurviveTwenty activity, int keyCode) {
		return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void volumeKeysGoToOnKeyUpBackShowsTheExitAdOthersAreConsumed() {
		SurviveTwenty activity = start().get();
		// onKeyUp leaves volume keys unconsumed, so the system still sets the volume.
		assertFalse(keyDown(activity, KeyEvent.KEYCODE_VOLUME_DOWN));
		// Back is consumed and shows the exit ad, which is seen as a "showExitAd" log line under
		// the SplashAdActivity tag; an ordinary key such as A is consumed too.
		assertTrue(keyDown(activity, KeyEvent.KEYCODE_BACK));
		assertTrue(logged("SplashAdActivity", "showExitAd"));
		assertTrue(keyDown(activity, KeyEvent.KEYCODE_A));
	}

	@Test
	public void launchTwitterSharesTheText() {
		SurviveTwenty activity = start().get();
		// Shares the text through an ACTION_SEND intent of type text/plain, with the text as
		// EXTRA_TEXT.
		RepActivity.launchTwitter("survived");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals("survived", intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void launchTwitterWithImageCopiesAndSharesTheImage() throws Exception {
		SurviveTwenty activity = start().get();
		// A temporary file holding five known bytes lets the test check that the copy is byte for
		// byte the same.
		File image = File.createTempFile("shot", ".jpeg");
		byte[] bytes = {1, 2, 3, 4, 5};
		Files.write(image.toPath(), bytes);
		RepActivity.launchTwitterWithImage("best", image.getPath());
		// For the text "best", the copy is expected as bestshot.jpeg in the public Pictures
		// directory, and the shared stream is that copy's file Uri.
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bestshot.jpeg");
		assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("image/jpeg", intent.getType());
		assertEquals("best", intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(copy), intent.getParcelableExtra(Intent.EXTRA_STREAM));

		// When the source file does not exist, no share is started.
		RepActivity.launchTwitterWithImage("best", image.getPath() + ".missing");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void launchReviewAndLaunchUrlOpenTheirPages() {
		SurviveTwenty activity = start().get();
		// The review page is the Play Store page for the app's own package, in Japanese through
		// hl=ja.
		RepActivity.launchReview();
		assertEquals("https://play.google.com/store/apps/details?id=jp.telratia.SurviveTwenty&hl=ja",
				shadowOf(activity).getNextStartedActivity().getDataString());
		RepActivity.launchUrl("https://telratia.test/news");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://telratia.test/news", intent.getDataString());
	}

	@Test
	public void vibrateVibratesBriefly() {
		SurviveTwenty activity = start().get();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertFalse(shadowOf(vibrator).isVibrating());
		RepActivity.vibrate();
		assertTrue(shadowOf(vibrator).isVibrating());
		// The vibration must be running right after the call and must last at most 1000 ms.
		assertTrue(shadowOf(vibrator).getMilliseconds() <= 1000);
	}
}
