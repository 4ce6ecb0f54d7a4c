/*
 * Keeps one view per kit unit in step with model events: 20001 adds a KitView or ToolView, 20002
 * removes it, and 20017 plays its completion effect. These listeners are added only by
 * registerEvents, which GameLayer.start calls, and they are removed on exit. Each frame, the layer
 * places the hand hint on the active ball, re-sorts its children by position and copies kit
 * positions into the views.
 */
package cn.bravelin.p2.game.view.level;

import java.util.ArrayList;
import java.util.List;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.p2.game.obj.Unit;

public class KitLayer extends UiGroup {
	private LevelModel model;
	private ZOrderComparator sorter;
	private List<KitView> kitViews;
	private HandView hintView;
	private EventListener listener = new KitLayerListener(this);
	
	public KitLayer(LevelModel model) {
		super();
		this.model = model;
		sorter = new ZOrderComparator(this);
		kitViews = new ArrayList<KitView>();
		hintView = new HandView();
		attachChild(hintView);
		hintView.setVisible(false);
	}
	
	public void registerEvents() {
		EventCenter.addListener(20001, listener);
		EventCenter.addListener(20002, listener);
		EventCenter.addListener(20017, listener);
	}
	
	@Override
	public void onExit() {
		EventCenter.removeListener(20001, listener);
		EventCenter.removeListener(20002, listener);
		EventCenter.removeListener(20017, listener);
		hintView = null;
		kitViews.clear();
		kitViews = null;
		sorter = null;
		model = null;
		super.onExit();
	}
	
	void addKitView(Unit kit) {
		KitView kitView;
		// kind 1 gets a plain KitView, and every other kind gets a ToolView.
		if(kit.kind == 1) {
			kitView = new KitView(kit);
		}
		else {
			kitView = new ToolView(kit);
		}
		attachChild(kitView);
		kitViews.add(kitView);
	}

	void removeKitView(Unit kit) {
		int len = kitViews.size();
		// The search runs from the end and stops at the first match. The view is detached, dropped
		// from the list and then sent onExit directly.
		for(int i = len - 1; i >= 0; i--) {
			KitView view = kitViews.get(i);
			if(view.kit == kit) {
				detachChild(view);
				kitViews.remove(i);
				view.onExit();
				break;
			}
		}
	}
	
	void completeKitView(Unit kit) {
		int len = kitViews.size();
		for(int i = 0; i < len; i++) {
			KitView view = kitViews.get(i);
			if(view.kit == kit) {	
				view.showCompleteEffect();
				break;
			}
		}
	}
	
	@Override
	protected void update(float dt) {
		if(model.activeBall == null || !model.activeBall.visible) {
			hintView.setVisible(false);
		}
		else {
			hintView.setVisible(true);
			hintView.setPosition(model.activeBall.position.x + 5.0f, model.activeBall.position.y + 5.0f);
		}
		// Sorting runs before syncPosition, so the order uses the positions from the previous
		// frame, and the hand hint is sorted along with the kits.
		sortChildren(sorter);
		int len = kitViews.size();
		for(int i = 0; i < len; i++) {
			kitViews.get(i).syncPosition();
		}
		super.update(dt);
	}
}
