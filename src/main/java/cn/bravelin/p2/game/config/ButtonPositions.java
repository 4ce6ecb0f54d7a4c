/*
 * Fixed button position; x = 270 is half of the 540-wide screen in GameSizes.
 */
package cn.bravelin.p2.game.config;

import android.graphics.Point;

public class ButtonPositions {
	public static final Point BUTTON_POS = new Point(270, 870);
}
