/*
 * Holds three integer codes, 101 to 103, each valued as its name says.
 */
package cn.bravelin.p2.model.constant;

public class ReturnCodeConstants {
	public static final int CODE_101 = 101;
	public static final int CODE_102 = 102;
	public static final int CODE_103 = 103;
}
