/*
 * Stand-in for the nend SDK's native ad image view, which no registry serves.
 */
package net.nend.android;

import android.content.Context;
import android.widget.ImageView;

public class NendAdNativeImageView extends ImageView {
	public NendAdNativeImageView(Context context) {
		super(context);
	}
}
