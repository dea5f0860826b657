/*
 * Shows a native ad card, with the image on the right and a title and PR label below it, in a 300
 * by 125 dp frame 76 dp above the bottom of the screen. onCreate reads the screen density and
 * three view ids into static fields, then builds the frame and fills it through i-mobile. A second
 * builder does the same layout for nend. Both builders share the three ids, so findViewById and
 * the nend binder find the parts by these ids. The density must be read before initFrameLayout,
 * because every size here is dp times mDensity.
 */
package jp.telratia.SurviveTwenty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;
import net.nend.android.NendAdNativeImageView;
import net.nend.android.NendAdNativeListener;
import net.nend.android.NendAdNativeTextView;
import net.nend.android.NendAdNativeViewBinder;

public class NativeAdActivity extends RectAdActivity{
	private static final String TAG = "NativeAdActivity";
	/**
	 * Short aliases for the layout size constants used by the builders below.
	 */
	private static final int WC = RelativeLayout.LayoutParams.WRAP_CONTENT;
	private static final int MP = RelativeLayout.LayoutParams.MATCH_PARENT;
	
	/**
	 * Assigned from R.id in onCreate and used both to tag views and to find them later, so they
	 * must be set before any builder runs.
	 */
	private static int NATIVE_AD_PARTS_TITLE;
	private static int NATIVE_AD_PARTS_IMAGE;
	private static int NATIVE_AD_PARTS_PR;
    /**
     * Pixels per dp from the display metrics, multiplied into every size here; for example, 150 dp
     * at density 2.0 becomes 300 px.
     */
    private static float mDensity;
    

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * 初期設定
		 */
		DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;
        
        NATIVE_AD_PARTS_TITLE = R.id.NATIVE_AD_PARTS_TITLE;
        NATIVE_AD_PARTS_IMAGE = R.id.NATIVE_AD_PARTS_IMAGE;
        NATIVE_AD_PARTS_PR = R.id.NATIVE_AD_PARTS_PR;
        
		// Order matters here: the frame is sized from mDensity, and the i-mobile builder adds its
		// views into nativeAdLayout.
		initFrameLayout();
		
		showIMobileNativeAd();
		

	}
	
	/*
	 * 広告表示用のフレームを初期化する
	 */
	private void initFrameLayout() {
        // Fixed 300 x 125 dp card; at density 3.0 that is 900 x 375 px, and the int cast truncates
        // fractions, so 125 * 1.5 = 187.5 becomes 187.
        FrameLayout.LayoutParams lpLayout = new FrameLayout.LayoutParams(
        		(int) (300 * mDensity),
        		(int) (125 * mDensity)
        		);
        
        lpLayout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Keeps the card 76 dp above the bottom edge.
        lpLayout.setMargins(0, 0, 0, (int) (76 * mDensity));
        nativeAdLayout = new FrameLayout(me);
        me.addContentView(nativeAdLayout, lpLayout);
        // Starts hidden, and GONE also takes it out of layout, so the card only appears once
        // something sets it visible.
        nativeAdLayout.setVisibility(View.GONE);
	}
	
	private NendAdNativeClient mNendClient;
    private RelativeLayout     mNendLayout;
    private NendAdNativeViewBinder mNendBinder;
	/**
	 * Builds the nend version of the card in its own RelativeLayout, binds the three shared ids to
	 * nend's image, title and PR roles, then loads an ad that intoView draws on success.
	 */
	private void showNendNativeAd(){
		Log.d(TAG, "showNendNativeAd.");
		mNendLayout = new RelativeLayout(getContext());
        nativeAdLayout.addView(mNendLayout);

        // 広告画像
        NendAdNativeImageView imageView = new NendAdNativeImageView(getContext());
        imageView.setId(NATIVE_AD_PARTS_IMAGE);
        // 150 x 90 dp image pinned to the top right with 10 dp margins; the title and PR views
        // below are placed relative to it by id.
        RelativeLayout.LayoutParams iLp = new RelativeLayout.LayoutParams((int) (150 * mDensity), (int) (90 * mDensity));
        iLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iLp.topMargin = (int) (10 * mDensity);
        iLp.rightMargin = (int) (10 * mDensity);
        mNendLayout.addView(imageView, iLp);

        // タイトル
        NendAdNativeTextView textTitleView = new NendAdNativeTextView(getContext());
        textTitleView.setId(NATIVE_AD_PARTS_TITLE);
        // This text stays until an ad writes its title here.
        textTitleView.setText("TITLE");
        textTitleView.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams tLp = new RelativeLayout.LayoutParams(WC, WC);
        // Placed below the image and right-aligned, while the PR label sits below the image on the
        // left, so the two share one row.
        tLp.addRule(RelativeLayout.BELOW, NATIVE_AD_PARTS_IMAGE);
        tLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tLp.rightMargin = (int) (10 * mDensity);
        mNendLayout.addView(textTitleView, tLp);

        // PR表記
        NendAdNativeTextView textPRView = new NendAdNativeTextView(getContext());
        textPRView.setId(NATIVE_AD_PARTS_PR);
        textPRView.setText("PR");
        textPRView.setTextColor(Color.parseColor("#FFC107"));
        RelativeLayout.LayoutParams pLp = new RelativeLayout.LayoutParams(WC, WC);
        pLp.addRule(RelativeLayout.BELOW, NATIVE_AD_PARTS_IMAGE);
        pLp.leftMargin = (int) (10.0F * mDensity);
        mNendLayout.addView(textPRView, pLp);

        // 広告表示用のViewBinder作成
        mNendBinder = new NendAdNativeViewBinder.Builder()
        .adImageId(NATIVE_AD_PARTS_IMAGE)
        .titleId(NATIVE_AD_PARTS_TITLE)
        .prId(NATIVE_AD_PARTS_PR, NendAdNative.AdvertisingExplicitly.PR)
        .build();
        
        mNendClient = new NendAdNativeClient(getContext(), 0, "YOUR_NEND_NATIVE_API_KEY");

        // 広告取得
        mNendClient.setListener(new NendAdNativeListener() {
			@Override
			public void onReceiveAd(NendAdNative ad,
					NendAdNativeClient.NendError nendError) {
				// A null nendError means success, and the ad is drawn into the layout through the
				// binder; a failure is only logged and leaves the TITLE and PR text in place.
				if (nendError == null) {
		            // 成功時処理
		            Log.i(TAG, "success to receive nend native ad.");
		            ad.intoView(mNendLayout, mNendBinder);
		        } else {
		            // 失敗時処理
		            Log.i(TAG, "fail to receive nend native ad : " + nendError.getMessage());
		        }
				
			}
			
			@Override
			public void onDisplayAd(Boolean result) {
		        if (result) {
		            // 成功処理
		            Log.i(TAG, "success to show nend native ad.");
		        } else {
		            // 失敗処理
		            Log.i(TAG, "fail to show nend native ad.");
		        }
				
			}
			
			@Override
			public void onClick(NendAdNative ad) {
				Log.i(TAG, "click nend native ad.");
			}
		});
        // Takes the same layout and binder as intoView, and results arrive through the listener
        // set just before.
        mNendClient.loadAd(mNendLayout, mNendBinder);
	}
	
	private RelativeLayout mImobileLayout;
	/**
	 * Builds the i-mobile card from plain views and fills it by hand: the title text first, then
	 * an image bitmap fetched by a second async call, then click handling on the whole layout.
	 */
	private void showIMobileNativeAd(){
		ImobileSdkAd.registerSpotInline(me, IMOBILE_PUBLISHER_ID, IMOBILE_MEDIA_ID, "YOUR_IMOBILE_NATIVE_SPOT_ID");
		ImobileSdkAd.start("YOUR_IMOBILE_NATIVE_SPOT_ID");
		// This listener only logs spot-level ready and failure events; the ad content arrives
		// through getNativeAdData below.
		ImobileSdkAd.setImobileSdkAdListener("YOUR_IMOBILE_NATIVE_SPOT_ID", new ImobileSdkAdListener() {
			
			@Override
			public void onFailed(FailNotificationReason reason) {
				Log.d(TAG, "IMobile onFailed: " + reason);
			}
			@Override
			public void onAdReadyCompleted() {
				Log.d(TAG, "IMobile onAdReadyCompleted.");
			}
		});
		mImobileLayout = new RelativeLayout(getContext());
        // Fills the whole 300 x 125 dp frame, so the click area set later covers the full card.
        nativeAdLayout.addView(mImobileLayout, new RelativeLayout.LayoutParams(MP, MP));
        
        RelativeLayout.LayoutParams iLp;
        // 広告画像
        ImageView imageView = new ImageView(getContext());
        imageView.setId(NATIVE_AD_PARTS_IMAGE);
        iLp = new RelativeLayout.LayoutParams((int) (150 * mDensity), (int) (90 * mDensity));
        iLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iLp.topMargin = (int) (10 * mDensity);
        iLp.rightMargin = (int) (10 * mDensity);
        mImobileLayout.addView(imageView, iLp);
        // タイトル
        TextView textTitleView = new TextView(getContext());
        textTitleView.setId(NATIVE_AD_PARTS_TITLE);
        textTitleView.setText("TITLE");
        textTitleView.setTextColor(Color.BLACK);
        iLp = new RelativeLayout.LayoutParams(WC, WC);
        iLp.addRule(RelativeLayout.BELOW, NATIVE_AD_PARTS_IMAGE);
        iLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iLp.rightMargin = (int) (10 * mDensity);
        mImobileLayout.addView(textTitleView, iLp);
        // PR表記
        TextView textPRView = new TextView(getContext());
        textPRView.setId(NATIVE_AD_PARTS_PR);
        textPRView.setText("PR");
        textPRView.setTextColor(Color.parseColor("#FFC107"));
        iLp = new RelativeLayout.LayoutParams(WC, WC);
        iLp.addRule(RelativeLayout.BELOW, NATIVE_AD_PARTS_IMAGE);
        iLp.leftMargin = (int) (10.0F * mDensity);
        mImobileLayout.addView(textPRView, iLp);

		// Requested after the views exist, so the callback can look them up by id.
		ImobileSdkAd.getNativeAdData(me, "YOUR_IMOBILE_NATIVE_SPOT_ID", new ImobileSdkAdListener() {
			@Override
			public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> nativeAdDatas) {
				// 最初の1件だけを表示する
				for (ImobileSdkAdsNativeAdData nativeAdData : nativeAdDatas) {
					// タイトル取得
					TextView titleView = findViewById(NATIVE_AD_PARTS_TITLE);
					titleView.setText(nativeAdData.getTitle());
					// 画像取得
					nativeAdData.getAdImage(me, new ImobileSdkAdListener() {
						@Override
						public void onNativeAdImageReciveCompleted(Bitmap adImage) {
							ImageView imageView = findViewById(NATIVE_AD_PARTS_IMAGE);
							imageView.setImageBitmap(adImage);
						}
					});
					// イベント設定
					nativeAdData.setClickEvent(mImobileLayout);
					break;
				}
			}
		});
		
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
        ImobileSdkAd.activityDestory();
   }
       
        
	@Override
    protected void onPause() {
        super.onPause();
    }

}
