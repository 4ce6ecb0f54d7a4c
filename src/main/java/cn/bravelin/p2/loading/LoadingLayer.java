/*
 * A loading screen group built from a JSON layout: once the layout has loaded, the sprite and text
 * children are looked up, and each update then spins the sprite and copies the latest progress
 * message into the text. setProgress only stores its values, and they appear on the next update.
 */
package cn.bravelin.p2.loading;

import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiText;

public class LoadingLayer extends UiGroup {
	private UiGroup earthSprite;
	private UiText progressText;
	public String progressMessage = "";
	public int progressValue = 0;

	public LoadingLayer() {
		super();
		loadLayout("bravelin/loading.json", "Loading", null);
	}

	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();
		// onManagedUpdate dereferences both children, so updates must not run before this method
		// has filled them.
		this.earthSprite = findChild("spEarth");
		this.progressText = (UiText) findChild("txtProgress");
		this.progressText.setText("");
	}

	public void setProgress(String inMessage, int inValue) {
		this.progressMessage = inMessage;
		this.progressValue = inValue;
	}

	@Override
	protected void onManagedUpdate(float inElapsed) {
		super.onManagedUpdate(inElapsed);
		// The rotation grows by a fixed 0.3 per update rather than per second, so the spin speed
		// follows the frame rate.
		this.earthSprite.setRotation(0.3F + this.earthSprite.getRotation());
		if ((!progressMessage.equals("")) || (progressValue > 0)) {
			progressText.setText(this.progressMessage);
		}
	}

	@Override
	public void dispose() {
		this.earthSprite = null;
		super.dispose();
	}
}
