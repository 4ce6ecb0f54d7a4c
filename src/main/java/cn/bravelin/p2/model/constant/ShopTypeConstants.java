/*
 * Holds six integer codes, 71 to 76, identical in name and value to ShopCodeConstants.
 */
package cn.bravelin.p2.model.constant;

public class ShopTypeConstants {

	public static final int CODE_71 = 71;
	public static final int CODE_72 = 72;
	public static final int CODE_73 = 73;
	public static final int CODE_74 = 74;
	public static final int CODE_75 = 75;
	public static final int CODE_76 = 76;
}
