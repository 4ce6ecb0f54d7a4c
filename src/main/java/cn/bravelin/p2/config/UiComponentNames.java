/*
 * Collects string names of UI elements, grouped by value prefix into Win, Pop, Hub and Cp
 * families, plus a few unprefixed names such as "Loading".
 */
package cn.bravelin.p2.config;

public class UiComponentNames {

  /**
   * A prefix ending in an underscore, not a complete name like the other constants.
   */
  public static final String fteIdPrefix = "FTE_";
  public static final String loadingScreen = "Loading";
  public static final String cpBox = "CpBox";
  public static final String cpHand = "CpHand";
  public static final String cpFinger = "CpFinger";
  public static final String cpCollectToy = "CpCollectToy";

  // 地图
  public static final String hubMap = "HubMap";
  public static final String hubCollect = "HubCollect";
  public static final String hubLevel = "HubLevel";
  /**
   * These three share one root, with Boss and Arrow added as suffixes to CpMapItem.
   */
  public static final String cpMapItem = "CpMapItem";
  public static final String cpMapItemBoss = "CpMapItemBoss";
  public static final String cpMapItemArrow = "CpMapItemArrow";
  public static final String cpMapLock = "CpMapLock";
  public static final String cpMapFooter = "CpMapFooter";
  public static final String cpMapCloud = "CpMapCloud";
  public static final String cpMapIcon = "CpMapIcon";

  public static final String winBox = "WinBox";
  public static final String winGift = "WinGift";
  public static final String winPromo = "WinPromo";
  public static final String winUnlockMap = "WinUnlockMap";

  public static final String winEnd = "WinEnd";
  public static final String winStart = "WinStart";
  public static final String popReadyGo = "PopReadyGo";
  public static final String winTarget = "WinTarget";

  public static final String cpKitCompleteEffect = "CpKitCompleteEffect";
  public static final String cpCoinEffect = "CpCoinEffect";

  // 技能
  public static final String popSkill = "PopSkill";

  public static final String winInventory = "WinInventory";
  public static final String cpInventoryItem = "CpInventoryItem";

  public static final String winSetting = "WinSetting";
  public static final String winPause = "WinPause";
  // 商店窗口
  public static final String winStore = "WinStore";
  public static final String winToy = "WinToy";
  public static final String winToyInstall = "WinToyInstall";
  public static final String winClaw = "WinClaw";
  public static final String winDaily = "WinDaily";

  public static final String cpIndicator = "CpIndicator";
  /**
   * Value is "Toy_None" with an underscore, unlike the CamelCase names above.
   */
  public static final String toyNone = "Toy_None";
}
