/*
 * Holds string prefixes for statistics keys and a few numeric limits, all as static fields.
 * getItemKey turns an item's type code and template id into a key by appending the id to a prefix
 * chosen per type.
 */
package cn.bravelin.p2.model.constant;

public class StatKeys {

	public static String playerPrefix = "player";
	public static String levelPrefix = "Level_";
	
	public static String newVersionPrefix = "NewVersion_";
	
	public static String openBoxPrefix = "OpenBox_";
	public static String clickPrefix = "Click_";

	public static String promoStartPrefix = "PromoStart_";
	public static String promoEndPrefix = "PromoEnd_";
	
	public static String buyStartPrefix = "BuyStart_";
	public static String buySuccessPrefix = "BuySuccess_";
	public static String buyFailedPrefix = "BuyFailed_";
	
	public static String itemToyKitPrefix = "ItemToyKit_";
	public static String itemToyPrefix = "ItemToy_";
	public static String itemSkillPrefix = "ItemSkill_";
	public static String itemClawPrefix = "ItemClaw_";
	public static String itemCoinKey = "ItemCoin";

	public static String toyLevelPrefix = "ToyLevel_";
	
	/**
	 * These numeric fields are not final, so a change at runtime is seen by every reader.
	 */
	public static int retryLimit = 1000;
	public static int batchSize = 300;
	public static int maxCount = 1000;
	public static int timeoutMs = 10000;

	/**
	 * Maps MapTypeConstants codes to keys. CODE_13 with tid 5 gives "ItemSkill_5", while CODE_11
	 * ignores tid and gives "ItemCoin". CODE_12 or any unlisted type returns the empty string.
	 */
	public static String getItemKey(int type, int tid) {
		String key = "";
		switch (type) {
		case MapTypeConstants.CODE_13:
			key = itemSkillPrefix + tid;
			break;
		case MapTypeConstants.CODE_14:
			key = itemToyPrefix + tid;
			break;
		case MapTypeConstants.CODE_15:
			key = itemToyKitPrefix + tid;
			break;
		case MapTypeConstants.CODE_11:
			key = itemCoinKey;
			break;
		case MapTypeConstants.CODE_16:
			key = itemClawPrefix + tid;
			break;

		default:
			break;
		}
		return key;
	}

}
