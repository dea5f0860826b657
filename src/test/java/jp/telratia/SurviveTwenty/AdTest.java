/*
 * Checks how the launcher activity fills its ad frames as each ad SDK answers or fails, and how it
 * shows the native panel and interstitials. Each test fills the static ADS maps before start(),
 * because the SDK classes read them when the activity asks for ads. The test then idles the main
 * looper, because every SDK answer is posted there.
 */
package jp.telratia.SurviveTwenty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amoad.AMoAdView;

import java.util.Arrays;
import java.util.Collections;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;

import net.nend.android.NendAdView;

import org.junit.Test;
public class AdTest extends Host {

	/**
	 * One ad with no image; i-mobile shows only the first ad of a spot's list, and only for a spot
	 * that was registered and started.
	 */
	private static void serveImobile(String spotId, String title) {
		ImobileSdkAd.ADS.put(spotId, Collections.singletonList(new ImobileSdkAdsNativeAdData(title, null, "https://ad.test/")));
	}

	/**
	 * i-mobile inline ads are added as a TextView holding the ad's title, so the title identifies
	 * which SDK filled that slot.
	 */
	private static String textOf(FrameLayout layout, int index) {
		return ((TextView) layout.getChildAt(index)).getText().toString();
	}

	@Test
	public void bannerAMoAdErrorGoesToImobile() {
		// AMoAdView.ADS has no entry for the sid, so the AMoAd callback reports an error rather
		// than an empty reply.
		serveImobile("YOUR_IMOBILE_BANNER_SPOT_ID", "banner");
		start();
		// Without idling, none of the posted SDK answers would have run, and only the AMoAd view
		// would be in the frame.
		idle();
		// On the AMoAd error path, no nend view is added: the AMoAd view stays at index 0, and the
		// i-mobile text follows at index 1.
		assertEquals(2, RepActivity.bannerAdLayout.getChildCount());
		assertTrue(RepActivity.bannerAdLayout.getChildAt(0) instanceof AMoAdView);
		assertEquals("banner", textOf(RepActivity.bannerAdLayout, 1));
	}

	@Test
	public void bannerAMoAdEmptyGoesToNendAndItsFailureToImobile() {
		// false makes AMoAd answer with an empty ad, which takes the nend path. nend has no spot
		// in its ADS, so it ends paused, and i-mobile adds the third child.
		AMoAdView.ADS.put("YOUR_AMOAD_SID", false);
		serveImobile("YOUR_IMOBILE_BANNER_SPOT_ID", "banner");
		start();
		idle();
		assertEquals(3, RepActivity.bannerAdLayout.getChildCount());
		assertTrue(((NendAdView) RepActivity.bannerAdLayout.getChildAt(1)).isPaused());
		assertEquals("banner", textOf(RepActivity.bannerAdLayout, 2));
	}

	@Test
	public void rectangleGoesFromAMoAdToNendToImobile() {
		serveImobile("YOUR_IMOBILE_SPOT_ID_RECTANGLE", "rectangle");
		start();
		idle();
		FrameLayout rect = RepActivity.rectAdLayout;
		// The rectangle hides its AMoAd view rather than removing it, so nend stays at index 1 and
		// i-mobile at index 2.
		assertEquals(View.GONE, rect.getChildAt(0).getVisibility());
		assertTrue(((NendAdView) rect.getChildAt(1)).isPaused());
		assertEquals("rectangle", textOf(rect, 2));

		// Once nend serves the rectangle spot, a fresh activity stops at nend: two children, nend
		// not paused, i-mobile never added. The static layout fields now point at the newest
		// activity.
		NendAdView.ADS.add(RepActivity.NEND_RECT_SPOT_ID);
		start();
		idle();
		assertEquals(2, RepActivity.rectAdLayout.getChildCount());
		assertFalse(((NendAdView) RepActivity.rectAdLayout.getChildAt(1)).isPaused());
	}

	@Test
	public void nativeAdFillsThePanelAndOpensOnClick() {
		// With nothing served for the native spot, the title view keeps the text it has without
		// data.
		SurviveTwenty activity = start().get();
		idle();
		assertEquals("TITLE", ((TextView) activity.findViewById(R.id.NATIVE_AD_PARTS_TITLE)).getText().toString());

		Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// Only the first of the two ads fills the panel; its bitmap must be the very same object,
		// and a click opens its link through setClickEvent.
		ImobileSdkAd.ADS.put("YOUR_IMOBILE_NATIVE_SPOT_ID", Arrays.asList(
				new ImobileSdkAdsNativeAdData("first", image, "https://ad.test/first"),
				new ImobileSdkAdsNativeAdData("second", null, "https://ad.test/second")));
		activity = start().get();
		idle();
		assertEquals("first", ((TextView) activity.findViewById(R.id.NATIVE_AD_PARTS_TITLE)).getText().toString());
		ImageView imageView = activity.findViewById(R.id.NATIVE_AD_PARTS_IMAGE);
		assertSame(image, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
		RepActivity.nativeAdLayout.getChildAt(0).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://ad.test/first", opened.getDataString());
	}

	@Test
	public void interstitialsShowAtRatioOne() {
		// Both interstitial spots are served before start(), so the spots the activity registers
		// have ads to show.
		serveImobile(RepActivity.IMOBILE_SPOT_ID_INTERSTITIAL, "splash");
		NendAdView.ADS.add(RepActivity.NEND_INTERSTITIAL_SPOT_ID);
		start();
		// No idle is needed, because ImobileSdkAd writes its "show" log synchronously before it
		// posts the listener calls.
		SplashAdActivity.showAdSplash(1);
		SplashAdActivity.showAdSplashEnding(1);
		assertTrue(logged("ImobileSdkAd", "show YOUR_IMOBILE_SPOT_ID_INTERSTITIAL: splash"));
		assertTrue(logged("NendAdInterstitial", "show " + RepActivity.NEND_INTERSTITIAL_SPOT_ID));
	}
}
