/*
 * Holds four integer constants valued 20 through 23.
 */
package cn.bravelin.p2.model.constant;

public class StageConstants {

	public static final int CODE_20 = 20;
	public static final int CODE_21 = 21;
	public static final int CODE_22 = 22;
	public static final int CODE_23 = 23;

}
