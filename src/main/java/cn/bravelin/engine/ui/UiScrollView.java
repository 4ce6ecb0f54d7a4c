/*
 * Tracks a single drag as a scene touch area. The hit test accepts points in a view-sized box, or
 * any point while a drag is under way. The handler turns the finger's travel since the press into
 * a container offset clamped to the content.
 */
package cn.bravelin.engine.ui;

import cn.bravelin.engine.EngineConfig;

/**
 * A view onto a larger content held by container: a drag inside the view moves the container,
 * kept within the content bounds. It registers itself as a touch area when built, so the buttons
 * built after it are asked first.
 */
public class UiScrollView extends UiGroup implements org.andengine.entity.scene.d {
	public UiGroup container = new UiGroup();

	private float viewWidth;
	private float viewHeight;
	/** The lowest container offsets: view size less content size, at most 0. */
	private float minX;
	private float minY;

	private boolean dragging;
	private float downX;
	private float downY;
	private float startX;
	private float startY;

	public UiScrollView() {
		a(container);
		// The scene from EngineConfig must exist when a scroll view is constructed.
		EngineConfig.getInstance().getScene().a((org.andengine.entity.scene.d) this);
	}

	public void setContentBounds(float contentWidth, float contentHeight, float viewWidth, float viewHeight) {
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		// E.g. a 300-wide view over 800 of content gives minX -500. Content narrower than the view
		// gives 0, so the container cannot move.
		minX = Math.min(0, viewWidth - contentWidth);
		minY = Math.min(0, viewHeight - contentHeight);
	}

	/** A drag takes every point; else the point lies in the view and this node and its ancestors are visible. */
	@Override
	public boolean a(float pX, float pY) {
		if (dragging) {
			return true;
		}
		if (!PulseButton.isChainVisible(this)) {
			return false;
		}
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		// The view size is 0 until setContentBounds runs.
		return local[0] >= 0 && local[0] <= viewWidth && local[1] >= 0 && local[1] <= viewHeight;
	}

	/** A press starts a drag, moves drag the container and the drag takes the touches until it ends. */
	@Override
	public boolean a(org.andengine.input.touch.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.e()) {
		case 0: // down
			dragging = true;
			downX = pSceneTouchEvent.b();
			downY = pSceneTouchEvent.c();
			startX = container.y();
			startY = container.z();
			return true;
		case 2: // move
			if (dragging) {
				// The offset is the start offset plus the finger's travel, clamped to [min, 0].
				// From -100, a 50-pixel move left gives -150.
				container.b(Math.max(minX, Math.min(0, startX + pSceneTouchEvent.b() - downX)),
						Math.max(minY, Math.min(0, startY + pSceneTouchEvent.c() - downY)));
			}
			// A move with no press before it is not taken.
			return dragging;
		default: // up, cancel, outside
			boolean wasDragging = dragging;
			dragging = false;
			return wasDragging;
		}
	}

	@Override
	public void release() {
		EngineConfig.getInstance().getScene().b((org.andengine.entity.scene.d) this);
		super.release();
	}
}
