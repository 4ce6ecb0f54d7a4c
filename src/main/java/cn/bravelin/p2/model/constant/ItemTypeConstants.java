/*
 * Holds four integer constants valued 111 through 114, matching their names.
 */
package cn.bravelin.p2.model.constant;

public class ItemTypeConstants {
	
	public static final int CODE_111 = 111;
	public static final int CODE_112 = 112;
	public static final int CODE_113 = 113;
	public static final int CODE_114 = 114;
}
