/*
 * Holds a single integer constant, CODE_0, whose value is zero.
 */
package cn.bravelin.p2.model.constant;

public class DefaultConstants {

	public static final int CODE_0 = 0;
}
