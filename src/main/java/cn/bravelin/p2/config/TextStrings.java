/*
 * Supplies the UI's Chinese text as constants and fills {n} placeholders in them. localize returns
 * its argument unchanged, so callers get the literal text. format substitutes values by position,
 * and getMessageById looks up a lazily built id table.
 */
package cn.bravelin.p2.config;

import java.util.HashMap;

public class TextStrings {

  public static final String initConfigStep = "初始化配置";
  public static final String initFontStep = "初始化字体";
  /**
   * Step labels with {0} are filled by format, e.g. format(initUiStep, "3/8") gives "初始化界面(3/8)".
   */
  public static final String initUiStep = "初始化界面({0})";
  public static final String initBackgroundStep = "初始化背景({0})";
  public static final String initTrackStep = "初始化轨道({0})";
  public static final String initToyStep = "初始化玩偶({0})";
  public static final String initSoundStep = "初始化音效";
  public static final String initEffectStep = "初始化特效";
  public static final String initDoneStep = "初始化完成";
  public static final String loadingDataText = "正在加载数据";

  public static final String notEnoughGoldText = "没有足够的金牌";
  public static final String completeCurrentLevelFirst = "请先完成当前关卡";
  public static final String magicCooldownText = "魔法冷却中";
  public static final String timeRewindFormat = "时间回流{0}秒";
  public static final String plusSecondsFormat = "+{0}秒";
  public static final String noSkillText = "无需技能";
  public static final String ownsFormat = "拥有{0}个";
  public static final String buyText = "购买";
  public static final String dayUnit = "天";
  public static final String hourUnit = "时";
  public static final String minuteUnit = "分";
  public static final String secondUnit = "秒";
  public static final String diamondText = "钻石";
  public static final String bronzeHookText = "铜色抓钩";
  public static final String magicConflictText = "魔法冲突";
  public static final String upgradeNeedsDiamondFormat = "升级需要{0}钻石";
  public static final String diamondShortText = "钻石不足";
  public static final String needHigherLevelText = "需要完成更高的关卡";
  public static final String alreadyMaxLevelText = "已经是最高级";
  public static final String allMapsUnlockedText = "地图已经全部解锁";
  public static final String toyLockedText = "玩偶未解锁";
  public static final String toyIncompleteText = "玩偶未完成";
  public static final String missingToyPartsText = "还缺少玩偶组件，请先抓取";
  public static final String toyPartsCompleteText = "玩偶组件已经齐备";
  public static final String bronzeHookShortText = "铜色抓钩不足";
  public static final String goldHookText = "金色抓钩";
  public static final String unlockCollectionText = "完成第4关开启收藏";
  public static final String skipLevelConfirm = "直接金牌过当前关卡?";
  public static final String silverHookText = "银色抓钩";
  public static final String notOpenedText = "暂未开启";
  public static final String returnToMapText = "请先退回地图解锁新关卡";
  public static final String clearedNoRivalText = "你已经通关,无人能敌!";
  public static final String buyChallengesFormat = "{0}元购买8次挑战";
  public static final String dayNumberFormat = "第{0}天";
  public static final String dailyChallengesUsedUp = "今日挑战次数已用完";
  public static final String magicText = "魔法";
  public static final String assembleToysFormat = "组装{0}个玩偶";
  /**
   * Two placeholders, filled in argument order: format(reachScoreFormat, "60", "5000") gives
   * "60秒内达到5000分".
   */
  public static final String reachScoreFormat = "{0}秒内达到{1}分";
  public static final String levelNumberFormat = "第{0}关";
  public static final String unlockFormat = "解锁{0}";
  public static final String itemText = "道具";
  public static final String pressAgainToExitText = "再按一次退出";
  public static final String pressAgainToEndText = "再按一次结束关卡挑战";
  public static final String confirmText = "确认";
  public static final String okText = "确定";
  public static final String cancelText = "取消";
  /**
   * format(buyWithGoldFormat, "6", "10") gives "6元购买10个".
   */
  public static final String buyWithGoldFormat = "{0}元购买{1}个";
  public static final String buyWithYuanFormat = "{0}元购买";
  public static final String yuanFormat = "{0}元";
  public static final String countFormat = "{0}个";

  /**
   * Null until the first getMessageById call fills it.
   */
  private static HashMap<Integer, String> messageCache;


  /**
   * Holds only id 1007, so any other id returns null from HashMap.get.
   */
  public static String getMessageById(int id) {
    if (messageCache == null) {
      messageCache = new HashMap<Integer, String>();
      messageCache.put(1007, "最多可3个玩偶助战，请先撤回其他玩偶");
    }

    return messageCache.get(id);
  }
  /**
   * Every lookup returns the very constant passed in.
   */
  public static String localize(String text) {
    return text;
  }
  /**
   * Replaces every occurrence of {i} with the i-th value, one index at a time. Null or empty
   * values return the text unchanged, placeholders past the last value stay as written, and a null
   * element makes replace throw. Passes run in order, so a value holding a later placeholder is
   * itself replaced: format("{0}-{1}", "{1}", "x") gives "x-x".
   */
  public static String format(String text, String... values) {
    if (values == null || values.length <= 0) {
      return text;
    }
    int i = 0;
    for (String value : values) {
      text = text.replace("{" + i + "}", value);
      i++;
    }
    return text;
  }
}
