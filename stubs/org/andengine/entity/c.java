// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity;

import org.andengine.entity.modifier.p;

/**
 * IEntity, under its obfuscated name: the members that the game calls on entities typed as this
 * interface. {@link a} (Entity) is the only implementation.
 */
public interface c {
	/** getChildCount */
	int V();

	/** getChildByIndex */
	c j(int pIndex);

	/** getParent, null at the root */
	c v();

	/** hasParent */
	boolean u();

	/** isVisible */
	boolean p();

	/** getX */
	float y();

	/** getY */
	float z();

	/** setColor(red, green, blue, alpha) */
	void a(float pRed, float pGreen, float pBlue, float pAlpha);

	/** setColor(Color) */
	void a(org.andengine.util.color.a pColor);

	/** registerEntityModifier */
	void a(p pEntityModifier);
}
