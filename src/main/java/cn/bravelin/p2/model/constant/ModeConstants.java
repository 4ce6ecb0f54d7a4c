/*
 * Holds two integer codes, 31 and 32, equal to the LevelStateConstants values.
 */
package cn.bravelin.p2.model.constant;

public class ModeConstants {

	public static final int CODE_31 = 31;
	public static final int CODE_32 = 32;
	
}
