/*
 * Holds six integer codes, 11 to 16, used as item-type switch cases in StatKeys.getItemKey and
 * DefaultGameModel.getItemName.
 */
package cn.bravelin.p2.model.constant;

public class MapTypeConstants {

	public static final int CODE_11 = 11;
	public static final int CODE_12 = 12;
	public static final int CODE_13 = 13;
	public static final int CODE_14 = 14;
	public static final int CODE_15 = 15;
	public static final int CODE_16 = 16;

	
}
