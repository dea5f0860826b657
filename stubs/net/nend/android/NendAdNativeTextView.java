/*
 * Stand-in for the nend SDK's native ad text view, which no registry serves.
 */
package net.nend.android;

import android.content.Context;
import android.widget.TextView;

public class NendAdNativeTextView extends TextView {
	public NendAdNativeTextView(Context context) {
		super(context);
	}
}
