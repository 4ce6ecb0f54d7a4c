// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.input.touch.TouchEvent;

/**
 * Scene: the root entity that the engine updates, and the one that takes the touches. A touch goes
 * to the registered touch areas that contain it, one after another (the first registered first,
 * or the last registered first after {@link f#au()}), until one takes it; else to the scene touch
 * listener. The game's scenes extend {@link f}.
 */
public abstract class Scene extends org.andengine.entity.a {
	private final ArrayList<d> mTouchAreas = new ArrayList<d>();
	private c mOnSceneTouchListener;
	private boolean mOnAreaTouchTraversalFrontToBack;

	/** setOnSceneTouchListener */
	public void a(final c pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** registerTouchArea */
	public void a(final d pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	/** unregisterTouchArea */
	public boolean b(final d pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/** setOnAreaTouchTraversalFrontToBack: the last registered area is asked first. */
	public void au() {
		mOnAreaTouchTraversalFrontToBack = true;
	}

	/** Hands a touch, in scene coordinates, to the touch areas and then to the listener. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Unlike AndEngine's Scene, no child scene is offered the touch first; only the registered
		// areas and then the scene touch listener are asked.
		final float x = pSceneTouchEvent.b();
		final float y = pSceneTouchEvent.c();
		final d[] areas = mTouchAreas.toArray(new d[mTouchAreas.size()]);
		for (int k = 0; k < areas.length; k++) {
			final d area = areas[mOnAreaTouchTraversalFrontToBack ? areas.length - 1 - k : k];
			if (mTouchAreas.contains(area) && area.a(x, y)) {
				final float[] local = area instanceof org.andengine.entity.a
						? ((org.andengine.entity.a) area).convertSceneToLocalCoordinates(x, y)
						: new float[] { x, y };
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null
				&& mOnSceneTouchListener.a((f) this, (org.andengine.input.touch.a) pSceneTouchEvent);
	}
}
