/*
 * Holds seven integer codes: a run from 2001 to 2006 and a separate 3000, the same value as
 * ErrorCodeConstants.CODE_3000.
 */
package cn.bravelin.p2.model.constant;

public class EventCodeConstants {

	public static final int CODE_2001 = 2001;
	public static final int CODE_2002 = 2002;
	public static final int CODE_2003 = 2003;
	public static final int CODE_2004 = 2004;
	public static final int CODE_2005 = 2005;
	public static final int CODE_2006 = 2006;
	public static final int CODE_3000 = 3000;

}
