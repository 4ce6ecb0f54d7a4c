/*
 * A full-screen layer panel that owns a background entity sized to the screen. It registers itself
 * with the current scene in the constructor and removes itself in onDetach. Point checks are
 * answered by the background's own check, and every touch event returns true.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.p2.config.GameConstants;

/**
 * 蒙层小窗口可扩展，此处只需设置 UIGroup类型contentpanel
 * 
 *
 */
public class DimmedPopup extends ModelPanel implements org.andengine.entity.scene.d {

	public UiGroup contentPanel = null;
	protected org.andengine.entity.primitive.d background = new org.andengine.entity.primitive.d(0.f, 0.f, GameConstants.screenWidth,
			GameConstants.screenHeight, AssetStore.activity.p());

	public DimmedPopup() {
		background.a(0.f, 0.f, 0.f);
		background.e(0.7f);

		// Registration happens at construction, so an instance stays registered with the scene
		// until it is detached.
		EngineConfig.getInstance().getScene().a((org.andengine.entity.scene.d) this);
	}

	@Override
	public boolean a(float pX, float pY) {
		return background.a(pX, pY);
	}

	@Override
	public boolean a(org.andengine.input.touch.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return true;
	}

	@Override
	public void onDetach() {
		EngineConfig.getInstance().getScene().b((org.andengine.entity.scene.d) this);
		super.onDetach();
	}

	protected void onContinue() {
	}

	public org.andengine.entity.primitive.d getBackground() {
		return this.background;
	}

	@Override
	public void release() {
		background = null;
		contentPanel = null;

		super.release();
	}
}
