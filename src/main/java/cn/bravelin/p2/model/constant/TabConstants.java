/*
 * Holds four integer constants valued 51 through 54.
 */
package cn.bravelin.p2.model.constant;

public class TabConstants {

	public static final int CODE_51 = 51;
	public static final int CODE_52 = 52;
	public static final int CODE_53 = 53;
	public static final int CODE_54 = 54;

}
