/*
 * Builds a rectangle ad slot over the game view and fills it through a chain of fallbacks: AMoAd
 * first, then Nend when AMoAd fails or returns an empty ad, then i-mobile when Nend fails. All
 * three write into the shared static rectAdLayout. initFrameLayouts creates that layout, so it
 * must run before initRectAdAmoad adds a view to it. The slot starts hidden and only becomes
 * visible when showIconAd changes it.
 */
package jp.telratia.SurviveTwenty;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.amoad.AMoAdView;
import com.amoad.AdCallback;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class RectAdActivity extends SplashAdActivity implements NendAdListener {  
	private static final String TAG = "RectAdActivity";
	private static final int WC = LayoutParams.WRAP_CONTENT;
	private static final int MP = LayoutParams.MATCH_PARENT;
	/**
	 * Static so the anonymous callback below can reach the view to hide it after a failure.
	 */
	private static AMoAdView amoadView;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d (TAG, "onCreate");
		// Order matters: rectAdLayout is null until initFrameLayouts runs, and initRectAdAmoad
		// adds its view to it.
		initFrameLayouts();
		initRectAdAmoad();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// The i-mobile cleanup runs before super.onDestroy here. SplashAdActivity's onDestroy then
		// calls it again after its own super call.
		ImobileSdkAd.activityDestory();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume(); 
	}

	@Override
	protected void onPause() {
		super.onPause(); 
	}
	
	private void initFrameLayouts() {		
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);		
		windowManager.getDefaultDisplay().getMetrics(metrics);		
		LayoutParams adParams = new LayoutParams(WC, WC);
		adParams.gravity = Gravity.CENTER_HORIZONTAL;
		int y_padding = 30;
		// The 30 dp top margin is converted to pixels by screen density. For example, density 2.0
		// gives a 60 px margin.
		adParams.setMargins(0, (int)(y_padding *  metrics.density), 0, 0);
		rectAdLayout = new FrameLayout(me);
		me.addContentView(rectAdLayout, adParams);		
		// Hidden at start; showIconAd with scene 2 makes it visible.
		rectAdLayout.setVisibility(View.GONE);
	}
	
	
	private void initRectAdAmoad() {
		amoadView = new AMoAdView(this);
		amoadView.setSid(AMOAD_RECTANGLE_SID);
		rectAdLayout.addView(amoadView);
		
		amoadView.setCallback(new AdCallback() {
			@Override
			public void didReceiveAd() { 
				Log.d(TAG, "AMoAd didReceiveAd");
			}			
			@Override
			public void didFailToReceiveAdWithError() {
				Log.d(TAG, "AMoAd didFailToReceiveAdWithError");
				// The failed AMoAd view is set to GONE so it takes no space in the frame layout.
				// The Nend view is then added beside it as the next fallback.
				amoadView.setVisibility(View.GONE);
				initRectAdNend();
			}			
			@Override
			public void didReceiveEmptyAd() {
				Log.d(TAG, "AMoAd didReceiveEmptyAd");
				amoadView.setVisibility(View.GONE);
				// An empty ad is handled the same way as a failed one.
				initRectAdNend();
			}			
		});
	}
	
	
	private void initRectAdNend() {
		final NendAdView nendAdView = new NendAdView(getApplicationContext(), NEND_RECT_SPOT_ID, NEND_RECT_API_KEY, true);
		nendAdView.setListener(new NendAdListener(){
			@Override
			public void onFailedToReceiveAd(NendAdView nendAdView) {
				Log.d(TAG, "Nend onFailedToReceiveAd");
				// Stop the Nend view and fall back to i-mobile.
				nendAdView.pause();
				// Each Nend failure starts the i-mobile fallback, which renders into the same
				// rectAdLayout.
				initRectAdImobile();
			}
			@Override
			public void onReceiveAd(NendAdView nendAdView) {
				Log.d(TAG, "Nend onReceiveAd");
			}
			@Override
			public void onClick(NendAdView nendAdView) {
				Log.d(TAG, "Nend onClick");
			}
			@Override
			public void onDismissScreen(NendAdView nendAdView) {
				Log.d(TAG, "Nend onDismissScreen");
			}
		});
		nendAdView.loadAd();
		// The view is added after loadAd has been called. FrameLayout stacks it with the AMoAd
		// view, which is already GONE.
		rectAdLayout.addView(nendAdView);
	}
	
	
	private void initRectAdImobile() {		
        // Register the rectangle spot.
        String[] spotIds = {IMOBILE_SPOT_ID_RECTANGLE};
        // The array holds a single spot, so the body runs once: it registers the spot as inline
        // and starts it.
        for (String spotId : spotIds) {
        	ImobileSdkAd.registerSpotInline(me, IMOBILE_PUBLISHER_ID, IMOBILE_MEDIA_ID, spotId);
            ImobileSdkAd.start(spotId);            
        }
        ImobileSdkAd.setImobileSdkAdListener(IMOBILE_SPOT_ID_RECTANGLE, new ImobileSdkAdListener() {
			@Override
			public void onFailed(FailNotificationReason reason) {
				Log.d(TAG, "IMobile onFailed: " + reason);				
			}				
			@Override
			public void onAdReadyCompleted() {
				Log.d(TAG, "IMobile onAdReadyCompleted.");				
			}
		});
        // The ad is rendered into rectAdLayout, so the slot's visibility still controls whether it
        // shows.
        ImobileSdkAd.showAd(this, IMOBILE_SPOT_ID_RECTANGLE, rectAdLayout, true);
	}	
}
