/*
 * Holds one replaceable content node plus any number of added ones; only the node given to
 * setChild is tracked.
 */
package cn.bravelin.engine.ui;

/**
 * A placeholder that code fills: its size comes from the layout (or setScrollArea), its content
 * is attached by setChild (which replaces it) or addContent (which adds).
 */
public class UiSprite extends UiGroup {
	private UiGroup content;

	/** Replaces the content; the one before is torn down. */
	public void setChild(UiGroup child) {
		if (content != null) {
			// b() starts the full teardown, so the old content runs its teardown hooks. Nodes from
			// addContent are not tracked and stay.
			content.b();
		}
		content = child;
		a(child);
	}

	public void addContent(UiGroup child) {
		a(child);
	}

	/** The visible area of the content; the content is not clipped. */
	public void setScrollArea(float width, float height, Boolean clip) {
		bounds.set(0, 0, width, height);
	}
}
