/*
 * Holds eight string event names, each equal to its own field name. A hand-typed literal with any
 * spelling difference would not match these values.
 */
package cn.bravelin.p2.model.constant;

public class EventNameConstants {

	public static final String OPEN_BOX = "OPEN_BOX";
	public static final String FINISH_LEVEL = "FINISH_LEVEL";
	public static final String STORE_BUY = "STORE_BUY";
	public static final String DAILY_REWARD = "DAILY_REWARD";
	public static final String USE_CLAW = "USE_CLAW";
	public static final String BUY_SKILL = "BUY_SKILL";
	public static final String BUY_CLAW_0 = "BUY_CLAW_0";
	public static final String INSTALL_TOY = "INSTALL_TOY";
}
