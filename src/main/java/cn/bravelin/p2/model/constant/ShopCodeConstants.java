/*
 * Holds six integer codes, 71 to 76, with the same values as ShopTypeConstants.
 */
package cn.bravelin.p2.model.constant;

public class ShopCodeConstants {

	public static final int CODE_71 = 71;
	public static final int CODE_72 = 72;
	public static final int CODE_73 = 73;
	public static final int CODE_74 = 74;
	public static final int CODE_75 = 75;
	public static final int CODE_76 = 76;
}
