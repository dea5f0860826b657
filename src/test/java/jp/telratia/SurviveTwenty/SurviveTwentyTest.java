/*
 * Checks the window and views the launcher activity builds on start and the icon ads that depend
 * on the scene. The engine's GL view sits under the content view, and the three ad frames are
 * added straight to content. Sign-in has already connected once start() returns.
 */
package jp.telratia.SurviveTwenty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class SurviveTwentyTest extends Host {

	@Test
	public void startOpensTheEngineViewAndTheAdFrames() throws Exception {
		SurviveTwenty activity = start().get();

		// The activity runs full screen, with FLAG_FULLSCREEN set in its window attributes.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The GL view is the first child of content's first child.
		View glView = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertTrue(glView instanceof Cocos2dxGLSurfaceView);
		// GLSurfaceView keeps its config chooser in a private field, read here by reflection.
		// Renaming that field or mStencilSize in the framework would break this test, not the app.
		Field chooserField = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
		chooserField.setAccessible(true);
		Object chooser = chooserField.get(glView);
		Field stencil = chooser.getClass().getDeclaredField("mStencilSize");
		stencil.setAccessible(true);
		// The chooser must ask for 8 stencil bits.
		assertEquals(8, stencil.getInt(chooser));

		// The banner is pinned to the bottom centre, while the rectangle and native frames start
		// hidden.
		assertEquals(content, RepActivity.bannerAdLayout.getParent());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) RepActivity.bannerAdLayout.getLayoutParams()).gravity);
		assertEquals(content, RepActivity.rectAdLayout.getParent());
		assertEquals(View.GONE, RepActivity.rectAdLayout.getVisibility());
		assertEquals(content, RepActivity.nativeAdLayout.getParent());
		assertEquals(View.GONE, RepActivity.nativeAdLayout.getVisibility());

		// The leaderboard ids come from string resources, and the leaderboard tests depend on
		// their values.
		assertEquals("YOUR_LEADERBOARD_STAGE_4", activity.getString(R.string.leaderboard_stage_4));
		assertTrue(RankingActivity.helper.isConnected());
	}

	@Test
	public void sceneTwoShowsTheIconAdsAndOtherScenesHideThem() {
		start();
		// Scene 2 shows both the rectangle and native frames, and scene 4 hides both again.
		SurviveTwenty.showIconAd(2);
		assertEquals(View.VISIBLE, RepActivity.rectAdLayout.getVisibility());
		assertEquals(View.VISIBLE, RepActivity.nativeAdLayout.getVisibility());
		SurviveTwenty.showIconAd(4);
		assertEquals(View.GONE, RepActivity.rectAdLayout.getVisibility());
		assertEquals(View.GONE, RepActivity.nativeAdLayout.getVisibility());
	}
}
