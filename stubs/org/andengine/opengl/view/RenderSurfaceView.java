// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

/**
 * RenderSurfaceView: the game activity's content view. It draws nothing; it takes the size that
 * the resolution policy allows and hands its touches to the engine.
 */
public class RenderSurfaceView extends View {
	private final Engine mEngine;

	/**
	 * A plain View that draws nothing, unlike AndEngine's RenderSurfaceView, a GLSurfaceView that
	 * renders the scene.
	 */
	public RenderSurfaceView(final Context pContext, final Engine pEngine) {
		super(pContext);
		mEngine = pEngine;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int[] size = mEngine.getEngineOptions().getResolutionPolicy().onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
		setMeasuredDimension(size[0], size[1]);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return getWidth() > 0 && getHeight() > 0 && mEngine.onTouchEvent(pMotionEvent, getWidth(), getHeight());
	}
}
