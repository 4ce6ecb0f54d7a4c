/*
 * Routes purchases and promotions either to the GameSdk purchase flow or to a PromoRewardWindow.
 * Both showPromo and pay record the pending purchase with DataCenter.prepareBuy before choosing a
 * route. Promo triggers are rate-limited by counters kept in a static map for the process
 * lifetime, so every call counts toward the next firing. The price helpers fill labels only when
 * the SDK parameters switch pay text on for that product.
 */
package cn.bravelin.p2.util;

import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.constant.SdkParams;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.ui.PromoRewardWindow;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.engine.utils.Logger;

import com.celtgame.sdk.GameSdk;

import java.util.ArrayList;
import java.util.HashMap;

public class PayUtil {

   /**
    * Call counts per promo key: 1 from tryMagicPromo, 2 and 3 from showPromoByType.
    */
   private static HashMap<Integer, Integer> promoCounts = new HashMap<Integer, Integer>();

   public final static void showPromo(int id, int stage) {
      Logger.log("showPromo/" + id + "/" + stage);
      DataCenter.instance.prepareBuy(id, stage);
      if (EngineConfig.sdkEnabled) {
         // A ready product opens the promo window; otherwise the purchase starts at once.
         if (PayUtil.isSdkReady(id)) {
            PromoRewardWindow dialog = new PromoRewardWindow(PayUtil.isSdkReady(id));
            UiRoot.getInstance().showWindow(dialog);
         } else {
            GameSdk.getInstance().onCountEvent(StatKeys.buyStartPrefix + id);
            GameSdk.getInstance().startPurchase(id, 0);
         }
      } else {
         PromoRewardWindow dialog = new PromoRewardWindow(false);
         UiRoot.getInstance().showWindow(dialog);
      }
   }

   public final static void pay(int id, int stage) {
      Logger.log("pay/" + id + "/" + stage);
      DataCenter.instance.prepareBuy(id, stage);
      if (EngineConfig.sdkEnabled) {
         // Ids 14, 112 and 113 open the promo window instead of the SDK. The two remaining
         // branches both start the purchase, the ready one only adding a log line.
         if (PayUtil.isSpecialPay(id)) {
            PromoRewardWindow dialog = new PromoRewardWindow(false);
            UiRoot.getInstance().showWindow(dialog);
         } else if (PayUtil.isSdkReady(id)) {
            Logger.log("===========direct pay============ " + id);
            GameSdk.getInstance().onCountEvent(StatKeys.buyStartPrefix + id);
            GameSdk.getInstance().startPurchase(id, 0);
         } else {
            GameSdk.getInstance().onCountEvent(StatKeys.buyStartPrefix + id);
            GameSdk.getInstance().startPurchase(id, 0);
         }
      } else {
         PromoRewardWindow dialog = new PromoRewardWindow(false);
         UiRoot.getInstance().showWindow(dialog);
      }
   }

   private static boolean isSdkReady(int id) {
      return GameSdk.getInstance().isProductEnabled(id);
   }

   public static boolean isPayTextShown(int id) {
      return 1 == SdkParams.getIntForKey("IS_PAY_TEXT_SHOW_" + id);
   }

   public final static boolean isSpecialPay(int id) {
      boolean result = false;
      switch (id) {
         case 14:
         case 112:
         case 113:
            result = true;
            break;
      }
      return result;
   }

   public final static void showTrueToolPromo() {
      showPromoByType(3);
   }

   public static final void payOrGift(int itemId) {
      // Zero or negative ids fall back to the type 2 promo, which shows nothing unless its counter
      // hits the frequency.
      if (itemId > 0)
         pay(itemId, 0);
      else
         showPromoByType(2);
   }

   public final static boolean tryMagicPromo() {
      boolean result;
      // The && short-circuits, so counter 1 only advances once the current level id is above 4.
      if (DataCenter.instance.getCurrentLevelId() > 4
            && countAndCheckFrequency(1, SdkParams.getIntForKey("FREQUENCY_PAY_MAGIC"))) {
         showPromo(2, 0);
         result = true;
      } else {
         result = false;
      }
      return result;
   }

   private final static void showPromoByType(int type) {
      switch (type) {
         case 2:
            if (countAndCheckFrequency(type, SdkParams.getIntForKey("FREQUENCY_PAY_GIFT"))) {
               int id;
               if (DataCenter.instance.isMapCompleted()) {
                  if (SdkParams.getIntForKey("IS_GIFT_1_ENABLED") == 1) {
                     // Math.random() > 0.5 picks the first id slightly less than half the time.
                     id = Math.random() > 0.5 ? 11 : 10;
                  } else {
                     id = 11;
                  }
               } else {
                  id = Math.random() > 0.5 ? 8 : 11;
               }
               showPromo(id, 0);
            }
            break;
         case 3:
            // Missing the frequency still shows a promo, using special-pay ids 112 or 113 instead
            // of 12 or 13.
            if (countAndCheckFrequency(type, SdkParams.getIntForKey("FREQUENCY_PAY_TRUE_TOOL"))) {
               int id = Math.random() > 0.5 ? 12 : 13;
               showPromo(id, 0);
            } else {
               int id = Math.random() > 0.5 ? 112 : 113;
               showPromo(id, 0);
            }
            break;
      }
   }

   /** @return true for reaching the frequency */
   private final static boolean countAndCheckFrequency(int id, int frequency) {
      if (!promoCounts.containsKey(id))
         promoCounts.put(id, 0);
      // The count grows on every call. With frequency 3, calls 3, 6 and 9 return true; frequency 0
      // never fires and avoids a modulo by zero.
      promoCounts.put(id, promoCounts.get(id) + 1);
      return (frequency == 0) ? false : (promoCounts.get(id) % frequency == 0);
   }

   public static void onPaySuccess(int productId) {
      // Ids 2, 12, 13, 112 and 113 dispatch event 20202; 10 chains into the promo for 11; others
      // do nothing.
      switch (productId) {
         case 2:
         case 12:
         case 13:
         case 112:
         case 113:
            EventCenter.dispatch(20202);
            break;
         case 10:
            showPromo(11, 0);
            break;
      }
   }

   /* 奖励价钱 */
   public static void showPriceText(UiText label, int productId) {
      DataCenter dataCenter = DataCenter.instance;
      // Only products 1 to 4 set the label; any other id leaves it untouched.
      switch (productId) {
         case 1:
         case 2:
         case 3:
         case 4:
            setPayText(label, TextStrings.format("{0}元", "" + dataCenter.getInfoStoreItem(productId).rmb), productId);
            break;
      }
   }

   /* 购买价钱 */
   public static void showPriceDetail(UiText label, int productId) {
      OInfoStoreItem item = DataCenter.instance.getInfoStoreItem(productId);
      // Products 2 to 4 show the summed reward count, 6 a fixed count, all others just the price.
      switch (productId) {
         case 2:
         case 3:
         case 4:
            setPayText(label, TextStrings.format("{0}元购买{1}个", "" + item.rmb, "" + sumQuantity(item.rewards)),
                  productId);
            break;
         case 6:
            setPayText(label, TextStrings.format("{0}元购买8次挑战", "" + item.rmb), productId);
            break;
         default:
            setPayText(label, TextStrings.format("{0}元购买", "" + item.rmb), productId);
            break;
      }
   }

   private static void setPayText(UiText text, String string, int productId) {
      // Shown only when IS_PAY_TEXT_SHOW_<id> is 1; scale is a tenth of PAY_TEXT_SCALE, so 8 gives
      // 0.8.
      if (PayUtil.isPayTextShown(productId)) {
         text.setVisible(true);
         text.setText(string);
         text.setTextScale(0.1f * SdkParams.getIntForKey("PAY_TEXT_SCALE"));
      } else {
         text.setText("");
         text.setVisible(false);
      }
   }

   public static int sumQuantity(ArrayList<OUserItem> rewards) {
      int result = 0;
      // An empty list gives 0.
      for (int i = 0; i < rewards.size(); i++) {
         result += rewards.get(i).getQuantity();
      }
      return result;
   }
}
