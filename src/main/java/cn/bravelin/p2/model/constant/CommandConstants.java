/*
 * Holds integer command codes whose values equal the numbers in their names. Several values, such
 * as 101, 102, 2001 and 2002, also appear in other constant classes. A bare int therefore does not
 * show which set it came from, so compare codes only within one class.
 */
package cn.bravelin.p2.model.constant;

public class CommandConstants {

	public static final int CODE_4003 = 4003;
	public static final int CODE_5001 = 5001;
	public static final int CODE_5002 = 5002;
	
	public static final int CODE_100 = 100;

	public static final int CODE_101 = 101;

	public static final int CODE_301 = 301;
	public static final int CODE_302 = 302;
	public static final int CODE_303 = 303;

	public static final int CODE_102 = 102;

	public static final int CODE_202 = 202;

	public static final int CODE_1001 = 1001;
	public static final int CODE_1002 = 1002;
	public static final int CODE_1003 = 1003;
	public static final int CODE_1004 = 1004;
	public static final int CODE_1005 = 1005;
	public static final int CODE_1006 = 1006;
	public static final int CODE_1007 = 1007;
	public static final int CODE_1008 = 1008;
	public static final int CODE_1009 = 1009;
	public static final int CODE_1010 = 1010;
	public static final int CODE_1011 = 1011;
	public static final int CODE_1012 = 1012;

	/**
	 * These three values match EventCodeConstants.CODE_2001 to CODE_2003 numerically, and 2001 and
	 * 2002 also match ErrorCodeConstants.
	 */
	public static final int CODE_2001 = 2001;
	public static final int CODE_2002 = 2002;
	public static final int CODE_2003 = 2003;

	public static final int CODE_3001 = 3001;
	public static final int CODE_3002 = 3002;

	public static final int CODE_4001 = 4001;
	public static final int CODE_4002 = 4002;
}
