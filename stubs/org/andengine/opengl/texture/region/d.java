// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.texture.region;

/**
 * TextureRegion, under its obfuscated name: a rectangle of a texture, at (x, y) in it, of the size
 * that a sprite takes on.
 */
public class d {
	private final org.andengine.opengl.texture.b mTexture;
	private final float mTextureX;
	private final float mTextureY;
	private final float mWidth;
	private final float mHeight;
	private final boolean mRotated;

	public d(final org.andengine.opengl.texture.b pTexture, final float pTextureX, final float pTextureY, final float pWidth,
			final float pHeight, final boolean pRotated) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
		mRotated = pRotated;
	}

	/** deepCopy */
	public d a() {
		return new d(mTexture, mTextureX, mTextureY, mWidth, mHeight, mRotated);
	}

	/** getTexture */
	public org.andengine.opengl.texture.b b() {
		return mTexture;
	}

	/** getTextureX */
	public float c() {
		return mTextureX;
	}

	/** getTextureY */
	public float d() {
		return mTextureY;
	}

	/** getWidth */
	public float e() {
		// Always returns the stored width, even for a rotated region, while AndEngine's
		// TextureRegion gives the height for a rotated one.
		return mWidth;
	}

	/** getHeight */
	public float f() {
		return mHeight;
	}

	/** isRotated */
	public boolean m() {
		return mRotated;
	}
}
