/*
 * Integer codes for the two mode types: normal (1) and special (2).
 */
package cn.bravelin.p2.constant;

public class ModeConstant {

	public final static int	TYPE_NORMAL = 1;
	public final static int TYPE_SPECIAL = 2;

}
