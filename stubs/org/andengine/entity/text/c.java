// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.text;

import org.andengine.util.n;

/**
 * TextOptions, under its obfuscated name: it takes the alignment of the lines, which matters not,
 * as nothing is drawn.
 */
public class c {
	public c(final n pHorizontalAlign) {
	}
}
