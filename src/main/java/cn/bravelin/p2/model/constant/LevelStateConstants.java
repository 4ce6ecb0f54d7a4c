/*
 * Holds two integer codes, 31 and 32, the same values ModeConstants uses.
 */
package cn.bravelin.p2.model.constant;

public class LevelStateConstants {
	public static final int CODE_31 = 31;
	public static final int CODE_32 = 32;
}
