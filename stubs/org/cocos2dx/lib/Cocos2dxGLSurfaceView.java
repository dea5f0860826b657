/*
 * Stand-in for the cocos2d-x engine's GL view, which no registry serves. The engine's renderer is
 * not here, so no renderer is set and the view draws nothing.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}
}
