/*
 * Concrete game activity at the end of the inheritance chain. It loads the cocos2dcpp native
 * library when the class loads and builds the OpenGL surface with a stencil buffer. showIconAd
 * shows or hides the rectangle and native ad layouts together, based on a scene number.
 */
package jp.telratia.SurviveTwenty;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SurviveTwenty extends NativeAdActivity {
	
	static {
		// The static initializer runs once, before any instance exists, so the native code is
		// loaded before onCreate.
		System.loadLibrary("cocos2dcpp");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);	
	}	
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Request an 8-bit stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);		
		return glSurfaceView;
	}
	

	public static void showIconAd(final int scene) { 
		Log.d("SurviveTwenty", "showIconAd");
		
		// Only scene 2 shows the two layouts; scenes 1, 3 and any other value hide them. Each
		// branch posts to the UI thread because views may only be changed there.
		switch (scene) {
			case 1:
				Log.d("SurviveTwenty", "Case 1");
				me.runOnUiThread(new Runnable() {				
					@Override
					public void run() {	
						rectAdLayout.setVisibility(View.GONE);
						nativeAdLayout.setVisibility(View.GONE);
					}
				});
				break;
			case 2:
				Log.d("SurviveTwenty", "Case 2");
				me.runOnUiThread(new Runnable() {				
					@Override
					public void run() {	
						rectAdLayout.setVisibility(View.VISIBLE);
						nativeAdLayout.setVisibility(View.VISIBLE);
					}
				});
				break;
			case 3:
				Log.d("SurviveTwenty", "Case 3");
				me.runOnUiThread(new Runnable() {				
					@Override
					public void run() {	
						rectAdLayout.setVisibility(View.GONE);
						nativeAdLayout.setVisibility(View.GONE);
					}
				});
				break;
			default:
				Log.d("SurviveTwenty", "Case default");
				me.runOnUiThread(new Runnable() {				
					@Override
					public void run() {	
						rectAdLayout.setVisibility(View.GONE);
						nativeAdLayout.setVisibility(View.GONE);
					}
				});			
		}
	}
}
