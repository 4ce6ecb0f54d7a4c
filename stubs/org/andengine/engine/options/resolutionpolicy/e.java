// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View;

/**
 * RatioResolutionPolicy, under its obfuscated name: the largest size of the given width-to-height
 * ratio that fits in the space offered.
 */
public class e {
	private final float mRatio;

	public e(final float pWidthRatio, final float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}

	/** Returns {width, height} for the measure specs that the view was given. */
	public int[] onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		// Returns the size, where AndEngine's policy sets it on the view itself.
		final int width = View.MeasureSpec.getSize(pWidthMeasureSpec);
		final int height = View.MeasureSpec.getSize(pHeightMeasureSpec);
		if (width < height * mRatio) {
			return new int[] { width, Math.round(width / mRatio) };
		}
		return new int[] { Math.round(height * mRatio), height };
	}
}
