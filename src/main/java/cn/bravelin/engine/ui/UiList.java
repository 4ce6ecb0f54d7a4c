/*
 * Lays items end to end in the scroll container, growing running totals and resetting the content
 * bounds after each add.
 */
package cn.bravelin.engine.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view whose content is a row or a column of items; its view is the layout's size.
 * Hidden items keep their place.
 */
public class UiList extends UiScrollView {
	public List<UiGroup> items = new ArrayList<UiGroup>();

	private float contentWidth;
	private float contentHeight;

	/** Puts the item after the last one: to its right when horizontal, else below it. */
	public void addItem(UiGroup item, boolean horizontal) {
		// The item goes at the running total before the total grows, so items 100 wide at scale 1
		// land at 0, 100 and 200.
		item.b(horizontal ? contentWidth : 0, horizontal ? 0 : contentHeight);
		if (horizontal) {
			contentWidth += item.getWidth() * item.getScaleX();
		} else {
			contentHeight += item.getHeight() * item.getScaleY();
		}
		items.add(item);
		container.a(item);
		// Content never counts as smaller than the view, so a short list cannot scroll. Items must
		// be sized before they are added.
		setContentBounds(Math.max(contentWidth, getWidth()), Math.max(contentHeight, getHeight()), getWidth(), getHeight());
	}

	public void resetScroll() {
		container.b(0, 0);
	}
}
