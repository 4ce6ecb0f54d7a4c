// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.texturepack;

/**
 * TexturePackTextureRegion, under its obfuscated name: a region of a texture-pack atlas, with its
 * trim: where the trimmed image sits in the untrimmed source image, and the source's size.
 */
public class i extends org.andengine.opengl.texture.region.d {
	private final boolean mTrimmed;
	private final float mSourceX;
	private final float mSourceY;
	private final float mSourceWidth;
	private final float mSourceHeight;

	/**
	 * Keeps no id or source name, both of which AndEngine's TexturePackTextureRegion holds.
	 */
	public i(final org.andengine.opengl.texture.b pTexture, final float pTextureX, final float pTextureY, final float pWidth,
			final float pHeight, final boolean pRotated, final boolean pTrimmed, final float pSourceX,
			final float pSourceY, final float pSourceWidth, final float pSourceHeight) {
		super(pTexture, pTextureX, pTextureY, pWidth, pHeight, pRotated);
		mTrimmed = pTrimmed;
		mSourceX = pSourceX;
		mSourceY = pSourceY;
		mSourceWidth = pSourceWidth;
		mSourceHeight = pSourceHeight;
	}

	@Override
	public i a() {
		return new i(b(), c(), d(), e(), f(), m(), mTrimmed, mSourceX, mSourceY, mSourceWidth, mSourceHeight);
	}

	/** isTrimmed */
	public boolean r() {
		return mTrimmed;
	}

	/** getSourceX */
	public float s() {
		return mSourceX;
	}

	/** getSourceY */
	public float t() {
		return mSourceY;
	}

	/** getSourceWidth */
	public float u() {
		return mSourceWidth;
	}

	/** getSourceHeight */
	public float v() {
		return mSourceHeight;
	}
}
