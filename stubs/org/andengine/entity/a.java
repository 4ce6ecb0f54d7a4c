// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.p;

/**
 * Entity, under its obfuscated name: a node of the scene tree with position, rotation, scale,
 * colour, visibility, children and entity modifiers. Transformations apply scale (about the scale
 * centre), then rotation in degrees (about the rotation centre), then the translation by x/y.
 * The engine calls {@link #tick(float)} once a frame: it runs {@link #a(float)}, which runs
 * {@link #onManagedUpdate(float)}, which runs the modifiers and then ticks the children.
 */
public class a implements IEntity {
	/** The children (mChildren), in drawing order. */
	protected List<c> G = new ArrayList<c>();

	private a mParent;
	private boolean mVisible = true;
	private boolean mDisposed;
	private float mX;
	private float mY;
	private float mRotation;
	private float mRotationCenterX;
	private float mRotationCenterY;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private final ArrayList<p> mEntityModifiers = new ArrayList<p>();

	public a() {
	}

	public a(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	// ===== tree =====

	/** attachChild */
	public void a(final c pEntity) {
		a(G.size(), pEntity);
	}

	/** Attaches at a list index: 0 is drawn first, behind the others. */
	public void a(final int pIndex, final c pEntity) {
		final a entity = (a) pEntity;
		if (entity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		G.add(pIndex, pEntity);
		entity.mParent = this;
		entity.onAttached();
	}

	public void attachChild(final c pEntity) {
		a(pEntity);
	}

	/** detachChild: false when pEntity is not a child of this. */
	public boolean f(final c pEntity) {
		if (!G.remove(pEntity)) {
			return false;
		}
		final a entity = (a) pEntity;
		entity.mParent = null;
		entity.onDetached();
		return true;
	}

	public boolean detachChild(final c pEntity) {
		return f(pEntity);
	}

	/** detachSelf */
	public boolean Y() {
		return mParent != null && mParent.f(this);
	}

	/** Called on this entity right after it was attached to a parent. */
	public void onAttached() {
	}

	/** Called on this entity right after it was detached from its parent. */
	public void onDetached() {
	}

	@Override
	public int V() {
		return G.size();
	}

	public int getChildCount() {
		return V();
	}

	@Override
	public c j(final int pIndex) {
		return G.get(pIndex);
	}

	@Override
	public c v() {
		return mParent;
	}

	@Override
	public boolean u() {
		return mParent != null;
	}

	/** sortChildren: a stable sort, done at once. */
	@SuppressWarnings("unchecked")
	public void a(final d pEntityComparator) {
		Collections.sort(G, pEntityComparator);
	}

	public void sortChildren(final IEntityComparator pEntityComparator) {
		a((d) (pLeft, pRight) -> pEntityComparator.compare((IEntity) pLeft, (IEntity) pRight));
	}

	// ===== visibility, position, rotation, scale =====

	/** setVisible */
	public void c(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setVisible(final boolean pVisible) {
		c(pVisible);
	}

	@Override
	public boolean p() {
		return mVisible;
	}

	public boolean isVisible() {
		return p();
	}

	@Override
	public float y() {
		return mX;
	}

	@Override
	public float getX() {
		return y();
	}

	@Override
	public float z() {
		return mY;
	}

	@Override
	public float getY() {
		return z();
	}

	/** setX */
	public void f(final float pX) {
		mX = pX;
	}

	public void setX(final float pX) {
		f(pX);
	}

	/** setY */
	public void g(final float pY) {
		mY = pY;
	}

	public void setY(final float pY) {
		g(pY);
	}

	/** setPosition */
	public void b(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		b(pX, pY);
	}

	/** setRotation, in degrees, clockwise on screen */
	public void h(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotation(final float pRotation) {
		h(pRotation);
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	/** setScaleX */
	public void l(final float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleX(final float pScaleX) {
		l(pScaleX);
	}

	/** setScaleY */
	public void m(final float pScaleY) {
		mScaleY = pScaleY;
	}

	public void setScaleY(final float pScaleY) {
		m(pScaleY);
	}

	/** setScale(scaleX, scaleY) */
	public void d(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	/** setScale(scale) */
	public void n(final float pScale) {
		d(pScale, pScale);
	}

	public void setScale(final float pScale) {
		n(pScale);
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	/** setScaleCenter */
	public void e(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		e(pScaleCenterX, pScaleCenterY);
	}

	// ===== colour =====

	/** setColor(red, green, blue), keeping the alpha */
	public void a(final float pRed, final float pGreen, final float pBlue) {
		a(pRed, pGreen, pBlue, mAlpha);
	}

	@Override
	public void a(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	@Override
	public void a(final org.andengine.util.color.a pColor) {
		a(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public void setColor(final org.andengine.util.color.a pColor) {
		a(pColor);
	}

	/** setAlpha */
	public void e(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setAlpha(final float pAlpha) {
		e(pAlpha);
	}

	public float getAlpha() {
		return mAlpha;
	}

	// ===== modifiers =====

	/** registerEntityModifier */
	@Override
	public void a(final p pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		a(pEntityModifier);
	}

	/** unregisterEntityModifier */
	public boolean b(final p pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	/** clearEntityModifiers */
	public void ae() {
		mEntityModifiers.clear();
	}

	// ===== update =====

	/** The per-frame entry that the engine (and each parent) calls. */
	public void tick(final float pSecondsElapsed) {
		a(pSecondsElapsed);
	}

	/** onUpdate: runs {@link #onManagedUpdate(float)}. */
	protected void a(final float pSecondsElapsed) {
		// Always runs; AndEngine's Entity skips the update while its ignore-update flag is set.
		onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Runs the registered modifiers (a finished one is unregistered), then ticks the children.
	 * Both go over a copy, so that modifier listeners and children may attach and detach; an entity
	 * detached meanwhile is skipped.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Only modifiers and children run; AndEngine's Entity also runs its registered update
		// handlers.
		if (!mEntityModifiers.isEmpty()) {
			for (final p modifier : mEntityModifiers.toArray(new p[mEntityModifiers.size()])) {
				if (mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if (modifier.isFinished()) {
						mEntityModifiers.remove(modifier);
					}
				}
			}
		}
		if (!G.isEmpty()) {
			for (final c child : G.toArray(new c[G.size()])) {
				final a entity = (a) child;
				if (entity.mParent == this) {
					entity.tick(pSecondsElapsed);
				}
			}
		}
	}

	// ===== dispose =====

	/** dispose, once: runs {@link #dispose()}. */
	public void b() {
		if (!mDisposed) {
			mDisposed = true;
			dispose();
		}
	}

	/** Drops the modifiers and disposes the children. Overridden by the game; reached through b(). */
	public void dispose() {
		mEntityModifiers.clear();
		for (final c child : G.toArray(new c[G.size()])) {
			((a) child).b();
		}
	}

	// ===== coordinates =====

	/** Maps a point of the scene to this entity's own (untransformed) coordinates. */
	public float[] convertSceneToLocalCoordinates(final float pSceneX, final float pSceneY) {
		final float[] point;
		if (mParent != null) {
			point = mParent.convertSceneToLocalCoordinates(pSceneX, pSceneY);
		} else {
			// A fresh array each call; AndEngine's version writes into a shared temporary array,
			// which the next call overwrites.
			point = new float[] { pSceneX, pSceneY };
		}
		float x = point[0] - mX;
		float y = point[1] - mY;
		if (mRotation != 0) {
			final double radians = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float dx = x - mRotationCenterX;
			final float dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		if (mScaleX != 1 || mScaleY != 1) {
			x = mScaleCenterX + (x - mScaleCenterX) / mScaleX;
			y = mScaleCenterY + (y - mScaleCenterY) / mScaleY;
		}
		point[0] = x;
		point[1] = y;
		return point;
	}
}
