/*
 * Stand-in for one i-mobile ad, which no registry serves: its title, its image and the link that
 * a click opens. Only a test's own call makes one.
 */
package jp.co.imobile.sdkads.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ImobileSdkAdsNativeAdData {
	private final String title;
	private final Bitmap image;
	private final String link;

	public ImobileSdkAdsNativeAdData(String title, Bitmap image, String link) {
		this.title = title;
		this.image = image;
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public void getAdImage(Context context, final ImobileSdkAdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onNativeAdImageReciveCompleted(image);
			}
		});
	}

	public void setClickEvent(View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
			}
		});
	}
}
