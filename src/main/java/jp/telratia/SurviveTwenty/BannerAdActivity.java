/*
 * Puts a banner ad strip along the bottom centre of the screen and fills it through a fallback
 * chain of three ad networks. onCreate adds an empty wrap-content FrameLayout on top of the
 * content, then starts with AMoAd. An AMoAd error moves on to i-mobile, and an empty AMoAd
 * response moves on to nend. A nend failure pauses that view and moves on to i-mobile. Every
 * network's view goes into the same bannerAdLayout, so that container must exist before any
 * callback fires.
 */
package jp.telratia.SurviveTwenty;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.amoad.AMoAdView;
import com.amoad.AdCallback;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class BannerAdActivity extends RankingActivity implements NendAdListener{
	private static final String TAG = "BannerAdActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// フレームレイアウト
		FrameLayout.LayoutParams lpLayout = new FrameLayout.LayoutParams(
    			FrameLayout.LayoutParams.WRAP_CONTENT,
    			FrameLayout.LayoutParams.WRAP_CONTENT);
		lpLayout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    	// Created before any ad request because every network in the chain adds its view into this
    	// one container.
    	bannerAdLayout = new FrameLayout(me);
    	
 
    	// レイアウトの追加
    	me.addContentView(bannerAdLayout, lpLayout);
    	
    	
		showAMoAdBanner();
		
	}
	/*
	 * AMoAd Banner Ad
	 */
	private void showAMoAdBanner(){
		AMoAdView amoadView = new AMoAdView(this);
		amoadView.setSid(AMOAD_SID);
		amoadView.setRotateTransition(AMoAdView.RotateTransition.ALPHA);
		amoadView.setClickTransition(AMoAdView.ClickTransition.JUMP);
		
		// Attached before the callback is set, so the AMoAd view already has its place on screen
		// when any result arrives.
		bannerAdLayout.addView(amoadView);
		
		amoadView.setCallback(new AdCallback(){

			@Override
			public void didReceiveAd() {
				Log.d(TAG, "AMoAd didReceiveAd");
			}

			@Override
			public void didFailToReceiveAdWithError() {
				Log.d(TAG, "AMoAd didFailToReceiveAdWithError");
				// A failed request falls through to i-mobile, while an empty ad, handled below,
				// goes to nend instead.
				showIMobileBanner();
			}

			@Override
			public void didReceiveEmptyAd() {
				Log.d(TAG, "AMoAd didReceiveEmptyAd");
				showNendBanner();
			}});
	}
	private void showIMobileBanner(){
		// Registers, starts and shows one inline spot in that order, all keyed by the same spot id
		// string, then attaches the listener for that id; that listener only logs, so i-mobile is
		// the last step of the chain.
		ImobileSdkAd.registerSpotInline(me, IMOBILE_PUBLISHER_ID, IMOBILE_MEDIA_ID, "YOUR_IMOBILE_BANNER_SPOT_ID");
		ImobileSdkAd.start("YOUR_IMOBILE_BANNER_SPOT_ID");
		ImobileSdkAd.showAd(this, "YOUR_IMOBILE_BANNER_SPOT_ID", bannerAdLayout, true);
		
		ImobileSdkAd.setImobileSdkAdListener("YOUR_IMOBILE_BANNER_SPOT_ID", new ImobileSdkAdListener(){

			@Override
			public void onAdReadyCompleted() {
				Log.d(TAG, "imobile onAdReadyCompleted");
			}

			@Override
			public void onAdShowCompleted() {
				Log.d(TAG, "imobile onAdShowCompleted");
			}

			@Override
			public void onAdCliclkCompleted() {
				Log.d(TAG, "imobile onAdCliclkCompleted");
			}

			@Override
			public void onAdCloseCompleted() {
				Log.d(TAG, "imobile onAdCloseCompleted");
			}

			@Override
			public void onFailed(FailNotificationReason reason) {
				Log.d(TAG, "imobile onFailed : " + reason );
			}});
	}

	
	private void showNendBanner(){
		// nend spot id
		int spotId = 0;
		String apiKey = "YOUR_NEND_BANNER_API_KEY";
		
		// Built on the application context; setting this activity as the listener sends this
		// view's results to the NendAdListener methods at the end of the class, and loadAd is
		// called before the view is attached.
		NendAdView nendAdView = new NendAdView(getApplicationContext(), spotId, apiKey, true);
		// リスナ登録
		nendAdView.setListener(this);
		nendAdView.loadAd();
		bannerAdLayout.addView(nendAdView);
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
        super.onDestroy();
        // Tells the i-mobile SDK that this activity is being destroyed, since the i-mobile path
        // above registers its spot against it.
        ImobileSdkAd.activityDestory();
   }
       
        
	@Override
    protected void onPause() {
        super.onPause();
    }
	
	// NEND BANNER AD LISTENER
	@Override
	public void onFailedToReceiveAd(NendAdView nendAdView) {
		Log.d(TAG, "Nend onFailedToReceiveAd");
		// The failed nend view is paused before i-mobile takes over the same strip.
		nendAdView.pause();
		showIMobileBanner();
		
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

}
