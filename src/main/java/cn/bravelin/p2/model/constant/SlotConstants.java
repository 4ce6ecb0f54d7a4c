/*
 * Holds a single integer constant, CODE_8, valued eight.
 */
package cn.bravelin.p2.model.constant;

public class SlotConstants {

	public static final int CODE_8 = 8;
}
