/*
 * Holds three integer constants, CODE_1 to CODE_3, valued one to three.
 */
package cn.bravelin.p2.model.constant;

public class DifficultyConstants {

	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;

	
}
