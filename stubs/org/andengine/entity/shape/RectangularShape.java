// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.shape;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * RectangularShape: an entity with a width and a height, whose rotation and scale centres start at
 * its middle, and which can serve as a touch area (it takes no touch itself).
 */
public abstract class RectangularShape extends org.andengine.entity.a implements org.andengine.entity.scene.d {
	private float mWidth;
	private float mHeight;

	protected RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		setSize(pWidth, pHeight);
	}

	/** Sets the size and puts the rotation and scale centres at the new middle. */
	protected void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		setRotationCenter(pWidth * 0.5f, pHeight * 0.5f);
		e(pWidth * 0.5f, pHeight * 0.5f);
	}

	/** getWidth, unscaled */
	public float e() {
		return mWidth;
	}

	/** getHeight, unscaled */
	public float h() {
		return mHeight;
	}

	/** contains: the scene point mapped into this shape lies within its width and height. */
	@Override
	public boolean a(final float pSceneX, final float pSceneY) {
		final float[] local = convertSceneToLocalCoordinates(pSceneX, pSceneY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean a(final org.andengine.input.touch.a pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
