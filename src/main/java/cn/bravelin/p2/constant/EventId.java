/*
 * Integer event codes that screens post to and subscribe on through EventCenter. Codes in the
 * 200xx range cover screen and navigation events, 201xx the tutorial and 202xx battle.
 */
package cn.bravelin.p2.constant;

/**
 * Event codes passed to EventCenter. GameScene registers collect, map, level, result and reward,
 * and separately FteManager.EVENT_FINISH (10002).
 */
public class EventId {
	public final static int	EVENT_ENTER			= 20001;
	public final static int	EVENT_EXIT			= 20002;
	public final static int	EVENT_START			= 20010;
	public final static int	EVENT_PAUSE			= 20012;
	public final static int	EVENT_RESUME		= 20013;

	/**
	 * GameEventListener handles COLLECT, MAP, LEVEL and RESULT. REWARD is registered by GameScene
	 * but has no case there, so posting it reaches the listener and does nothing.
	 */
	public final static int	EVENT_COLLECT		= 20011;
	public final static int	EVENT_MAP			= 20012;
	public final static int	EVENT_LEVEL			= 20013;
	public final static int	EVENT_RESULT		= 20014;
	public final static int	EVENT_REWARD		= 20015;
	public final static int	EVENT_SHOP			= 20016;
	public final static int	EVENT_MAIL			= 20017;
	public final static int	EVENT_FRIEND		= 20018;
	public final static int	EVENT_RANK			= 20019;
	public final static int	EVENT_SETTING		= 20020;

	public final static int EVENT_TUTORIAL		= 20101;

	public final static int EVENT_BATTLE		= 20201;
	public final static int EVENT_BATTLE_END	= 20202;
}
