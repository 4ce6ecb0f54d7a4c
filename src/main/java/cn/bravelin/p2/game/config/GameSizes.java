/*
 * Fixed pixel sizes as Points: a small and a medium square, and the 540×960 screen used by other
 * config values.
 */
package cn.bravelin.p2.game.config;

import android.graphics.Point;

public class GameSizes {
	public static final Point SIZE_SMALL	= new Point(20, 20);
	public static final Point SIZE_MEDIUM	= new Point(90, 90);
	public static final Point SCREEN_SIZE	= new Point(540, 960);
}
