// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite, under its obfuscated name: a shape the size of its texture region.
 */
public class i extends RectangularShape {
	private final org.andengine.opengl.texture.region.d mTextureRegion;

	public i(final float pX, final float pY, final org.andengine.opengl.texture.region.d pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.e(), pTextureRegion.f(), pVertexBufferObjectManager);
		mTextureRegion = pTextureRegion;
	}

	/** getTextureRegion */
	public org.andengine.opengl.texture.region.d as() {
		return mTextureRegion;
	}
}
