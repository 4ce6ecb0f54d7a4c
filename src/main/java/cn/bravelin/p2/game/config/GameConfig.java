/*
 * scale is computed once at class load: 1.0 × 960 / 1.5 = 640.0.
 */
package cn.bravelin.p2.game.config;

public class GameConfig {

	/*--------------------------------------
	 * SCREEN LAYOUT
	 */
	public static float		scale		= 1.0f * GameSizes.SCREEN_SIZE.y / 1.5f;

}
