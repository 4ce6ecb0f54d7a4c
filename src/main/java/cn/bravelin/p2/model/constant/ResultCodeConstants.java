/*
 * Holds two integer codes, 101 and 102, also present in ReturnCodeConstants.
 */
package cn.bravelin.p2.model.constant;

public class ResultCodeConstants {

	public static final int CODE_101 = 101;
	public static final int CODE_102 = 102;
}
