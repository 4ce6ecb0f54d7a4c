/*
 * Holds three integer codes; 2001 and 2002 also occur elsewhere.
 */
package cn.bravelin.p2.model.constant;

public class ErrorCodeConstants {

	public static final int CODE_2001 = 2001;
	public static final int CODE_2002 = 2002;

	public static final int CODE_3000 = 3000;

}
