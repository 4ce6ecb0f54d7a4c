/*
 * Lets the player toggle music, sound and effects. Each setting is stored as a SharedObject
 * boolean and shown on a two-page button where page 0 means on. populate copies the stored flags
 * onto the buttons and fills in the version text. Each click inverts its flag, saves it, flips the
 * page and passes the new state on to SoundManager or the particle switch.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.PulseButton;
import org.andengine.input.touch.TouchEvent;

public class SettingWindow extends DimmedPopup {

	public SettingWindow() {
		this.load("bravelin/ui.json", "WinSetting");
	}

	@Override
	public void populate() {
		super.populate();

		findChild("btnMusic").setPage(SharedObject.getBoolean("cn.bravelin.p2.music")?0:1);
		findChild("btnSound").setPage(SharedObject.getBoolean("cn.bravelin.p2.sound")?0:1);
		findChild("btnEffect").setPage(SharedObject.getBoolean("cn.bravelin.p2.effect")?0:1);
		setText("txtVersion", org.andengine.util.system.b.c(AssetStore.version));

		this.bindButton("btnMusic");
		this.bindButton("btnSound");
		this.bindButton("btnEffect");
		this.bindButton("btnClose");

	}

	@Override
	public void onButtonClick(PulseButton button, TouchEvent event) {
		super.onButtonClick(button, event);

		boolean enabled;

		if (button.name.equals("btnMusic")) {

			// The new value comes from the stored flag, not the button page, so the saved setting
			// stays authoritative. Turning music off sets page 1 and music mode 1; turning it on
			// sets page 0 and mode 0.
			enabled = !SharedObject.getBoolean("cn.bravelin.p2.music");
			SharedObject.setBoolean("cn.bravelin.p2.music", enabled);
			findChild("btnMusic").setPage(enabled?0:1);
			SoundManager.getInstance().setMusicMode(enabled?0:1);

		} else if (button.name.equals("btnSound")) {

			enabled = !SharedObject.getBoolean("cn.bravelin.p2.sound");
			SharedObject.setBoolean("cn.bravelin.p2.sound", enabled);
			findChild("btnSound").setPage(enabled?0:1);
			SoundManager.getInstance().setSoundMode(enabled?0:1);

		} else if (button.name.equals("btnEffect")) {

			// The effect flag does not go through SoundManager. It is written straight to the
			// static g.k field.
			enabled = !SharedObject.getBoolean("cn.bravelin.p2.effect");
			SharedObject.setBoolean("cn.bravelin.p2.effect", enabled);
			findChild("btnEffect").setPage(enabled?0:1);
			org.andengine.entity.particle2.g.k = enabled;

		} else if (button.name.equals("btnClose")) {

			UiRoot.getInstance().popWindow(this);

		}
	}

}
