// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.limbo.entity;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite of the engine build's own "limbo" package, with its scaled size and an opacity.
 */
public class a extends org.andengine.entity.sprite.i {
	public a(final float pX, final float pY, final org.andengine.opengl.texture.region.d pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/** getWidthScaled */
	public float g() {
		return e() * getScaleX();
	}

	/** getHeightScaled */
	public float j() {
		return h() * getScaleY();
	}

	/** setOpacity: the alpha. */
	public void c(final float pOpacity) {
		e(pOpacity);
	}
}
