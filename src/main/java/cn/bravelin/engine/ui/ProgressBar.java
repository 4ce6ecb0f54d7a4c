/*
 * Passes the value unchanged to every child and keeps no copy of its own.
 */
package cn.bravelin.engine.ui;

/**
 * A bar filled to a value from 0 to 1: its children (the fill) are scaled horizontally to it.
 */
public class ProgressBar extends UiGroup {

	public void setProgress(float value) {
		for (int i = 0; i < G.size(); i++) {
			((org.andengine.entity.a) G.get(i)).l(value);
		}
	}
}
