/*
 * Static helpers that fill item widgets and format item-related text. Icon binders pick a sprite
 * frame from an item's type and template id and write its quantity into a txtNum child;
 * describeItem and the power helpers turn codes into display text. useClawOrBuy asks DataCenter to
 * use a claw on a toy and, on result 1006, falls back to a payment or promo chosen by the toy's
 * quality. Quality colors live in a map built on first use and kept for the process lifetime.
 */
package cn.bravelin.p2.util;

import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo.OCacheGift;
import cn.bravelin.p2.model.vo.OParamPower;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.p2.ui.DialogQueue;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.engine.utils.ConstantStrings;
import cn.bravelin.engine.utils.TimeUtil;

import java.util.Date;
import java.util.HashMap;

public class ItemViewUtil {
   /**
    * Built lazily by getQualityColor and never cleared after that.
    */
   private static HashMap<Integer, String> colorMap;

   public static void setTextField(UiGroup parent, String path, String string) {
      // The child at path must be a UiText for the cast to succeed.
      UiText field = (UiText) parent.findChild(path);
      field.setText(string);
   }

   public static void bindItemIcon(UiGroup icon, OUserItem item) {
      // A null item hides the icon and returns before any text is written.
      if (item == null) {
         icon.setVisible(false);
         return;
      } else {
         icon.setVisible(true);
      }
      // Type 11 uses frame 0, type 13 frames 4 to 6, type 16 frames 1 to 3; unmatched types or ids
      // keep the current frame.
      switch (item.type) {
         case 11:
            icon.setFrame(0);
            break;
         case 13:
            switch (item.tid) {
               case 2001:
                  icon.setFrame(4);
                  break;
               case 2002:
                  icon.setFrame(5);
                  break;
               case 3000:
                  icon.setFrame(6);
                  break;
            }
            break;
         case 16:
            switch (item.tid) {
               case 21:
                  icon.setFrame(1);
                  break;
               case 22:
                  icon.setFrame(2);
                  break;
               case 23:
                  icon.setFrame(3);
                  break;
            }
            break;
         default:
            break;
      }
      // Quantity is prefixed with x, so 3 becomes "x3".
      setTextField(icon, "txtNum", "x" + item.getQuantity());
   }

   public static String describeItem(OUserItem item) {
      String name = "";
      // An unmatched type or id returns the empty string; types 13 to 15 get their name from
      // DataCenter.
      switch (item.type) {
         case 11:
            switch (item.tid) {
               case 111:
                  name = TextStrings.localize("钻石");
                  break;
            }
            break;

         case 16:
            switch (item.tid) {
               case 21:
                  name = TextStrings.localize("铜色抓钩");
                  break;
               case 22:
                  name = TextStrings.localize("银色抓钩");
                  break;
               case 23:
                  name = TextStrings.localize("金色抓钩");
                  break;
            }
            break;

         case 13:
         case 14:
         case 15:
            name = DataCenter.instance.getItemName(item);
            break;
      }
      return name;
   }

   public static String getPowerTypeName(int type) {
      // Key is built from the type, so 42 looks up CONSTANT_POWER_TYPE_42.
      return ConstantStrings.getConstant("CONSTANT_POWER_TYPE_" + type);
   }

   public static String getQualityColor(int quality) {
      if (colorMap == null) {
         colorMap = new HashMap<Integer, String>();
         colorMap.put(11, "#ff7381");
         colorMap.put(12, "#8ab6fa");
         colorMap.put(13, "#ffd237");
         colorMap.put(14, "#c892ea");
         colorMap.put(15, "#3ddf85");
         colorMap.put(16, "#ff9966");

         colorMap.put(21, "#ff9933");
         colorMap.put(22, "#fdf7d7");
         colorMap.put(23, "#c892ea");
         colorMap.put(24, "#2ad165");
         colorMap.put(25, "#8ab6fa");
         colorMap.put(26, "#ffd237");

         colorMap.put(31, "#ff9966");
         colorMap.put(32, "#fdf7d7");
         colorMap.put(33, "#c860f3");
         colorMap.put(34, "#ff8594");
         colorMap.put(35, "#3ddf85");
         colorMap.put(36, "#a1c9fc");
      }
      // An unknown quality returns null from the map.
      return colorMap.get(quality);
   }

   public static String formatGiftCountdown(OCacheGift gift) {
      Date date = new Date();
      // Minutes left until hour to:00 in local time: (to - hour - 1) * 60 + 60 - minute. At 18:45
      // with to 20 this is 60 + 15 = 75 minutes, passed on as 4500 seconds. At or after to:00 the
      // result is zero or negative and is passed on unchanged.
      int min = (gift.to - date.getHours() - 1) * 60 + 60 - date.getMinutes();
      return TimeUtil.formatDuration(min * 60L);
   }

   public static String formatPowerValue(OParamPower power) {
      String text;
      // Values are hundredths of a percent or second, so 250 gives "+2.5%" for types 42 to 44 and
      // "-2.5%" for 41; other types give an empty string.
      switch (power.type) {
         case 42:
         case 43:
         case 44:
            text = "+" + (power.value * 1f / 100) + "%";
            break;
         case 41:
            text = "-" + (power.value * 1f / 100) + "%";
            break;
         case 45:
            text = TextStrings.format("+{0}秒", "" + (power.value * 1f / 100));
            break;
         default:
            text = "";
            break;
      }
      return text;
   }

   public static void bindItemCount(UiGroup icon, OUserItem item) {
      // Unlike bindItemIcon there is no null check or visibility change, type 15 gets frame 4, and
      // the count has no x prefix.
      switch (item.type) {
         case 11:
            icon.setFrame(0);
            break;
         case 15:
            icon.setFrame(4);
            break;
         case 16:
            switch (item.tid) {
               case 21:
                  icon.setFrame(1);
                  break;
               case 22:
                  icon.setFrame(2);
                  break;
               case 23:
                  icon.setFrame(3);
                  break;
            }
            break;
      }
      setTextField(icon, "txtNum", (item.getQuantity() + ""));
   }

   /**
    * Returns true only for a useClaw result of 0, which also plays the level-up sound. Result 1005
    * opens a dialog. Result 1006 maps quality 21, 22 and 23 to products 14, 3 and 4, passing
    * stage on. Every other case returns false.
    */
   public static boolean useClawOrBuy(int stage, ToyUpgradeInfo toy, boolean promo) {
      // useClaw is called once on entry, so any claw use happens before a payment is considered.
      switch (DataCenter.instance.useClaw(toy.toyId)) {
         case 0:
            SoundManager.getInstance().playSound("bravelin/music/sound_user_levelup.mp3");
            return true;
         case 1005:
            DialogQueue.showToast("玩偶组件已经齐备");
            break;
         case 1006:
            // promo picks showPromo instead of pay for the same product; qualities other than 21
            // to 23 do nothing.
            switch (toy.quality) {
               case 21:
                  if (promo) {
                     PayUtil.showPromo(14, stage);
                  } else {
                     PayUtil.pay(14, stage);
                  }
                  break;
               case 22:
                  if (promo) {
                     PayUtil.showPromo(3, stage);
                  } else {
                     PayUtil.pay(3, stage);
                  }
                  break;
               case 23:
                  if (promo) {
                     PayUtil.showPromo(4, stage);
                  } else {
                     PayUtil.pay(4, stage);
                  }
                  break;
               default:
                  break;
            }
            break;
         default:
            break;
      }
      return false;
   }

   public static void bindSmallItem(PulseButton btn, OUserItem item) {
      // Clicking is turned off on the button before its spSmall child is filled through
      // bindItemCount.
      btn.setClickable(false);
      bindItemCount((UiGroup) btn.findChild("spSmall"), item);
   }
}
