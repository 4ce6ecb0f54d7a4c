/*
 * Holds three integer constants valued 81, 82 and 83.
 */
package cn.bravelin.p2.model.constant;

public class ItemKindConstants {

	public static final int CODE_81 = 81;
	public static final int CODE_82 = 82;
	public static final int CODE_83 = 83;
}
