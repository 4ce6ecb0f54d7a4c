/*
 * One method receives both the clicked button and the touch event, so a single listener can serve
 * several buttons.
 */
package cn.bravelin.engine;

import cn.bravelin.engine.ui.PulseButton;

/**
 * Hears the clicks of the PulseButtons it is set on.
 */
public interface TouchListener {
	void onClick(PulseButton button, org.andengine.input.touch.a event);
}
