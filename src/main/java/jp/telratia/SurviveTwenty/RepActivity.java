/*
 * Base of the game's activity chain. It holds the ad network identifiers, the shared static ad
 * layouts that subclasses fill, and static helpers that open URLs, share text or an image, open
 * the store page and vibrate. Every static helper works through the static me reference, which is
 * set in onCreate, so none of them may be called before the first onCreate. onCreate also sets
 * isPortrait from the current screen size.
 */
package jp.telratia.SurviveTwenty;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RepActivity extends Cocos2dxActivity {	
	private static final String TAG = "RepActivity";
    /**
     * Static handle to the running activity. It is set in onCreate and used by every static helper
     * in the subclasses, including for runOnUiThread.
     */
    protected static Cocos2dxActivity me;
    
    // Global Variables //
    protected final String NEND_API_KEY = "YOUR_NEND_API_KEY"; 
    protected final String NEND_INTERSTITIAL_API_KEY = "YOUR_NEND_INTERSTITIAL_API_KEY";
    protected final String NEND_RECT_API_KEY = "YOUR_NEND_RECT_API_KEY";
    protected final String NEND_NATIVE_AD_API_KEY = "YOUR_NEND_NATIVE_AD_API_KEY";
    protected static final int NEND_SPOT_ID = 552706;
    protected static final int NEND_INTERSTITIAL_SPOT_ID = 552707;
    protected static final int NEND_RECT_SPOT_ID = 552709;
    protected static final int NEND_NATIVE_AD_SPOT_ID = 552712;    
    
    protected final String IMOBILE_PUBLISHER_ID = "YOUR_IMOBILE_PUBLISHER_ID";
    protected final String IMOBILE_MEDIA_ID = "YOUR_IMOBILE_MEDIA_ID";
    protected final String IMOBILE_SPOT_ID_BANNER = "YOUR_IMOBILE_SPOT_ID_BANNER";
    protected final String IMOBILE_SPOT_ID_RECTANGLE = "YOUR_IMOBILE_SPOT_ID_RECTANGLE";
    protected final String IMOBILE_SPOT_ID_NATIVE_AD = "YOUR_IMOBILE_SPOT_ID_NATIVE_AD";
    protected static final String IMOBILE_SPOT_ID_INTERSTITIAL = "YOUR_IMOBILE_SPOT_ID_INTERSTITIAL";    
    
	protected final String AMOAD_SID = "YOUR_AMOAD_SID";
	protected final String AMOAD_RECTANGLE_SID = "YOUR_AMOAD_RECTANGLE_SID";
	
    // Ad layouts added on top of the Cocos view //
  	protected static FrameLayout bannerAdLayout;
  	protected static FrameLayout rectAdLayout;
  	protected static FrameLayout nativeAdLayout;
  	
  	// Is device in horizontal or vertical orientation?  	
  	protected static Boolean isPortrait = true;
  	
  	@Override
    protected void onCreate(Bundle savedInstanceState){	
  		super.onCreate(savedInstanceState);
  		me = this;  		
  		WindowManager windowManager = getWindowManager();  		
  		Display display = windowManager.getDefaultDisplay();
  		DisplayMetrics outMetrics = new DisplayMetrics ();     
  		display.getMetrics(outMetrics);
        Log.d(TAG, "Rotation:"+ display.getRotation());
        // These branches only log the rotation and set a provisional value. The size comparison
        // after them replaces that value in every case.
        if (display.getRotation() == Surface.ROTATION_0) {
            Log.d(TAG, "Rotation constant: " + "0 degree rotation (natural orientation)");
            isPortrait = true;
        } else if (display.getRotation() == Surface.ROTATION_90) { 
        	Log.d(TAG, "Rotation constant: " + "90 degree rotation");
        	isPortrait = false;
        } else if (display.getRotation() == Surface.ROTATION_180) {
        	Log.d(TAG, "Rotation constant: " + "180 degree rotation");
        	isPortrait = true;
        } else if (display.getRotation() == Surface.ROTATION_270) {
        	Log.d(TAG, "Rotation constant: " + "270 degree rotation");
        	isPortrait = false;
        } 
        // Rotation counts from the natural orientation, which is landscape on some tablets, so the
        // screen's current size decides.
        isPortrait = outMetrics.heightPixels >= outMetrics.widthPixels;
        
  		// Hardware volume keys control only media volume 
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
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
	}
	
	@Override
	protected void onPause() {		
		super.onPause();		
	}	
	
	public static void launchUrl(String url) {		
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Unlike launchTwitter, nothing is caught here, so a URL that no installed app can handle
		// throws ActivityNotFoundException to the caller.
		me.startActivity(intent);
	}
	
	public static void launchTwitter(String message) {
		 try {
             // A plain ACTION_SEND with text/plain lets the user pick any app that shares text; no
             // particular app is targeted.
             Intent intent = new Intent(Intent.ACTION_SEND);
             intent.setAction(Intent.ACTION_SEND);
             intent.setType("text/plain");
             intent.putExtra(Intent.EXTRA_TEXT, message);
             me.startActivity(intent);
		 } catch (Exception e) {
			 Log.d("fail to launch Twitter", "Error"); 
		 }
    }
	
	public static void launchTwitterWithImage(final String message, final String imagePath) {
        Log.d("debug", "launchTwitterWithImage");
        
        // The file copy and the intent launch both run on the UI thread, so a large image blocks
        // the UI while it is copied.
        me.runOnUiThread(new Runnable() {    		
			public void run() {
				byte[] b;
				Uri uri;
				Intent intent;
				
		        try {
					// If the source image can't be read, the error is logged and no share sheet
					// opens.
					b = readFileToByte(imagePath);					
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
					return;
				}					
				File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				// The copy always uses the same name in the public Pictures directory, so each
				// share overwrites the previous image.
				File saveFile = new File(savePath, "bestshot.jpeg");
				if (!saveFile.exists()) {
					// This only creates the directory when the file is missing; calling mkdir on a
					// directory that already exists just returns false.
					savePath.mkdir();
				}
				try {
					FileOutputStream fos = new FileOutputStream(saveFile);
					try {
						fos.write(b);
					} finally {
						fos.close();
					}
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
					return;
				}				
				// The intent points at the public copy through a file URI, not at the original
				// imagePath.
				uri = Uri.fromFile(saveFile);
				
				try {
                    intent = new Intent(Intent.ACTION_SEND);
            		intent.putExtra(Intent.EXTRA_TEXT, message);
            		intent.putExtra(Intent.EXTRA_STREAM, uri);
            		intent.setType("image/jpeg");
                    me.startActivity(intent);
           		 } catch (Exception e) {
           			 Log.d("fail to launch Twitter", "Error"); 
           		 }
			}
		});
    }
		
    private static byte[] readFileToByte( String filepath ) throws Exception {
    	// A one-byte buffer means one read call per byte. For a 3-byte file, the loop runs three
    	// times, then read returns -1 and the loop ends.
    	byte[] b = new byte[1];
		FileInputStream fis = new FileInputStream(filepath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			while(fis.read(b) > 0) {						
		 		baos.write(b);
			}
		} finally {
			fis.close();
		}
		// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns every byte
		// written.
		baos.close();
		return baos.toByteArray();
    }
	
	
	public static void launchReview() {
		final String packageName = getContext().getPackageName();
		// The package name fills %s, and hl=ja asks Google Play to show the page in Japanese.
		final String url = String.format("https://play.google.com/store/apps/details?id=%s&hl=ja", packageName);	
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse( url ));
		me.startActivity(intent);
	}
	
	public static void showAd() {		
	}	
	
	public static void vibrate() {		
		Vibrator vibrator = (Vibrator) me.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 100 milliseconds.
		vibrator.vibrate(100);
	}	
	  
	protected int getDpi() {
	    DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    // Returns the density bucket in dots per inch, for example 320 on an xhdpi screen.
	    return metrics.densityDpi;
	}	
	
	protected static boolean isLocaleJPN() {		
        // Locale.JAPAN is language ja with country JP, so a bare "ja" locale with no country does
        // not match.
        return Locale.getDefault().equals(Locale.JAPAN);
	}	
}
