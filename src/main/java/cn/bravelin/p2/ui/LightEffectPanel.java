/*
 * populate finds the big light child and attaches a modifier built from 20, 0, 360 and its half
 * width and height. It also collects three flare children, whose visibility update flips at random
 * intervals. hideLights pauses the flares and hides everything, and showLights resumes and shows
 * them. populate must run before any of these, since it creates every field.
 */
package cn.bravelin.p2.ui;

import java.util.ArrayList;

import cn.bravelin.engine.ui.UiGroup;

/**
 * 光墙特效 旋转大光带 与几条 小光带 不规则闪烁
 * 
 * 
 */
public class LightEffectPanel extends UiGroup {

	private UiGroup lightSprite;
	private org.andengine.entity.modifier.p lightRotation;

	private ArrayList<UiGroup> flares;
	private float[] flareTimers;

	private boolean paused;

	public void showLights() {
		this.paused = false;
		this.lightSprite.setVisible(true);
		for (int i = 0, count = flares.size(); i < count; i++)
			flares.get(i).setVisible(true);
	}

	public void hideLights() {
		this.paused = true;
		this.lightSprite.setVisible(false);
		for (int i = 0, count = flares.size(); i < count; i++)
			flares.get(i).setVisible(false);
	}

	@Override
	public void populate() {
		super.populate();

		lightSprite = this.findChild("eff_light_0");
		lightRotation = new org.andengine.entity.modifier.t(new org.andengine.entity.modifier.ag(20, 0, 360,
				lightSprite.getWidth() * 0.5f, lightSprite.getHeight() * 0.5f));
		lightSprite.addModifier(lightRotation);

		flares = new ArrayList<UiGroup>();
		flareTimers = new float[3];

		for (int i = 0; i < 3; i++) {
			flares.add(this.findChild("eff_flare_" + i));
			// A zero timer makes the first update flip each flare at once.
			flareTimers[i] = 0;
		}
	}

	@Override
	protected void update(float lapse) {

		if (!paused) {
			for (int i = 0; i < 3; i++) {
				UiGroup flare = flares.get(i);
				flareTimers[i] -= lapse;
				if (flareTimers[i] <= 0) {
					flareTimers[i] = 0;
					flare.setVisible(!flare.isVisible());

					// The next flip comes after 0.3 to 0.6, with the upper bound excluded.
					flareTimers[i] = (float) (Math.random() * 0.3f + 0.3f);
				}
			}
		}

		super.update(lapse);
	}

	@Override
	public void release() {
		lightSprite = null;
		lightRotation = null;
		flares = null;
		flareTimers = null;
		super.release();
	}
}
