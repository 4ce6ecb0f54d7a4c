/*
 * A lazily built singleton that holds five child groups and routes windows, hubs and queued entity
 * removals into them. pushWindow and popWindow keep currentPopup pointing at the last child of
 * windowLayer, adding or removing a DimmedPopup's background along with it. The a(float) override
 * advances DataCenter and DialogQueue, toggles the guide from FteManager.initialized, and drains
 * the removal queue from maskLayer. The b() override drops the layers, unregisters the four
 * listeners and clears instance, so getInstance builds a new root.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.ui.fte.FteManager;

import java.util.ArrayList;
import java.util.List;

public class UiRoot extends UiGroup {
	private static UiRoot instance = null;
	
	private UiGroup hubLayer = new UiGroup();
	private UiGroup windowLayer = new UiGroup();
	private UiGroup topLayer = new UiGroup();
	private UiGroup effectLayer = new UiGroup();	
	private UiGroup maskLayer = new UiGroup();
	private UiGroup pendingLayer;
	private List<org.andengine.entity.c> pendingRemovals = new ArrayList();
	private UiGroup currentHub = null;
	private UiGroup currentPopup = null;
	/**
	 * 新手引导
	 */
	UiGroup guideDialog = null;
	private final EventListener eventListener;
	public UiRoot() {
		eventListener = new RootEventListener(this);
		
		this.hubLayer.name = "__hubLayer";
		this.windowLayer.name = "__windowLayer";
		
		this.a(hubLayer);
		this.a(windowLayer);
		this.a(topLayer);
		this.a(effectLayer);
		this.a(maskLayer);
		
		
		DialogQueue.reset();	
		
		EventCenter.addListener(202, eventListener);
		EventCenter.addListener(10001, eventListener);
		EventCenter.addListener(10002, eventListener);
		EventCenter.addListener(-2002, eventListener);
	}
	
	public static UiRoot getInstance() {
		// The first call builds the root, and that constructor registers the four event listeners.
		if (instance == null) {
			instance = new UiRoot();
		}
		return instance;
	}
	
	public void init() {		
	}
	
	public UiGroup getCurrentHub() {
		return currentHub;
	}
	public void setCurrentHub(UiGroup dialog) {
		currentHub = dialog;
		hubLayer.a(dialog);		
	}	
	public void closeHub() {
		if (currentHub != null) {
			hubLayer.f(currentHub);
			if (currentHub instanceof UiGroup) {				
				currentHub.b();
			}
		}		
		currentHub = null;		
	}	
	public UiGroup getCurrentPopup() {
		return currentPopup;
	}
	public void showWindow(final UiGroup dialog) {
		float duration = 0.2f;
		org.andengine.entity.modifier.aj scaleIn = new org.andengine.entity.modifier.aj(duration, 0.1f, 1.0f, 
				dialog.getRect().getCenterX(), 
				dialog.getRect().getCenterY());		
		pushWindow(dialog, scaleIn);
	}
	public void pushWindow(final UiGroup dialog, org.andengine.entity.modifier.p dialogAnimation) {
		// The background is added before the dialog, so the dialog is the last child and matches
		// currentPopup.
		if (dialog instanceof DimmedPopup) {
			windowLayer.a(((DimmedPopup)dialog).getBackground());
		}
		windowLayer.a(dialog);
		currentPopup = dialog;
		if (dialogAnimation != null) {
			dialog.a(dialogAnimation);
		}
	}
	public void closeCurrentPopup() {
		popWindow(currentPopup);
	}
	public void popWindow(UiGroup window) {
		if (window != null) {
			windowLayer.f(window);
			if (window instanceof UiGroup) {
				if (window instanceof DimmedPopup) {
					DimmedPopup popup = ((DimmedPopup) window);
					windowLayer.f(popup.getBackground());
					// contentPanel is told before the window's b() runs.
					if (popup.contentPanel != null) {
						popup.contentPanel.onPopupClosed(popup);
					}
					
				}
				window.b();
			}
		}
		// currentPopup is recomputed from windowLayer's last child, so a null window only
		// refreshes it. In a stack of bg1, d1, bg2, d2, popping d2 removes bg2 as well and leaves
		// d1 current.
		int size = windowLayer.V();
		if (size > 0) {
			currentPopup = (UiGroup)windowLayer.j(size - 1);
		} else {
			currentPopup = null;
		}
		
	}
	public void addToMaskLayer(org.andengine.entity.c object) {
		// The same layer queueRemoval clears from.
		maskLayer.a(object);
	}
	public void queueRemoval(final org.andengine.entity.c entity) {
		this.pendingRemovals.add(entity);
	}

	/**
	 * 每一帧处理
	 */
	@Override
	protected void a(float v) {
		super.a(v);
		DataCenter.instance.update(v);
		
		DialogQueue.update(v);
		
		
		// 根据引导标记切换新手引导的显示
		if (guideDialog != null) {
			guideDialog.c(!FteManager.initialized);
		}
		
		
		// 删除操作层上的物体
		for (int i = this.pendingRemovals.size() - 1; i >= 0; --i) {
			maskLayer.f(this.pendingRemovals.get(i));
		}
		this.pendingRemovals.clear();
		// This is the engine's FteManager, separate from the p2 FteManager whose static flag
		// drives the guide above.
		if (cn.bravelin.engine.ui.FteManager.instance != null) {
			cn.bravelin.engine.ui.FteManager.instance.update(v(), v);
		}
	}
	
	

	
	
	@Override
	public void b() {
		// instance is reset last, so the next getInstance call builds fresh layers and listeners.
		hubLayer = null;
		windowLayer = null;
		topLayer = null;
		effectLayer = null;
		maskLayer = null;
		if (pendingRemovals != null) {
			pendingRemovals.clear();
		}
		pendingRemovals = null;
		currentPopup = null;
		currentHub = null;
		
		EventCenter.removeListener(202, eventListener);
		EventCenter.removeListener(10001, eventListener);
		EventCenter.removeListener(10002, eventListener);		
		EventCenter.removeListener(-2002, eventListener);

		super.b();
		
		instance = null;
	}

}
