/*
 * Holds two integer constants, 61 and 62, named after their values.
 */
package cn.bravelin.p2.model.constant;

public class PageConstants {

	public static final int CODE_61 = 61;
	public static final int CODE_62 = 62;
	
}
