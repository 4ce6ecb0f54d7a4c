/*
 * Store tab that lists the store items of type 101 in four fixed slots named item_0 to item_3.
 * Showing the tab refills the slots, restores the last selection and subscribes its listener to
 * events 1003 and 1008; hiding unsubscribes, so only a visible tab reacts. Touching a slot
 * background selects it and shows its description, while its buy button passes that item's id to
 * PayUtil.pay.
 */
package cn.bravelin.p2.ui.store;

import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.ui.BaseOverlay;
import cn.bravelin.p2.util.PayUtil;
import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiText;

import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class ItemStoreWindow extends BaseOverlay {

   /**
    * Static, so the selection survives hiding and is shared by every instance; the listener reads
    * it to reselect after a refresh.
    */
   public static int selectedIndex = 0;

   private EventListener itemListener = new ItemStoreListener(this);

   @Override
   public void onHide() {
      EventCenter.removeListener(1003, itemListener);
      EventCenter.removeListener(1008, itemListener);
      super.onHide();
   }

   @Override
   public void onShow() {
      super.onShow();
      refreshItems();
      selectItem(selectedIndex);
      EventCenter.addListener(1003, itemListener);
      EventCenter.addListener(1008, itemListener);
   }

   public void bindItems() {
      super.bindItems();
      for (int i = 0; i < 4; i++) {
         bindChildButton("btnBuy", findChild("item_" + i));
         bindChildButton("btnBg", findChild("item_" + i));
         ((PulseButton) findChild("item_" + i).findChild("btnBg")).setClickable(false);
      }
   }

   public void onTouch(PulseButton button, TouchEvent touch) {
      super.onTouch(button, touch);
      // Slot index comes from the parent group name: "item_2" minus the 5-character prefix gives
      // 2.
      int index = Integer.parseInt(button.getParentGroup().name.substring("item_".length()));
      if (button.name.equals("btnBg"))
         selectItem(index);
      else if (button.name.equals("btnBuy"))
         PayUtil.pay(model.getStoreItemsByType(101).get(index).id, 0);
   }

   void selectItem(int index) {
      for (int i = 0; i < 4; i++) {
         // Frame 1 marks the selected slot, frame 0 the others.
         findChild("item_" + i).setFrame(index == i ? 1 : 0);
      }
      selectedIndex = index;
      this.showTextPanel("txtTime", model.getStoreItemsByType(101).get(index).desc);
   }

   final void refreshItems() {
      ArrayList<OInfoStoreItem> storeItems = model.getStoreItemsByType(101);
      for (int i = 0; i < storeItems.size(); i++) {
         bindItem(findChild("item_" + i), storeItems.get(i), i);
      }
   }

   private void bindItem(UiGroup group, OInfoStoreItem item, int i) {
      // The icon frame follows slot position, not item id.
      group.findChild("spItem").setFrame(i);
      // Count text is the sum of all reward quantities, so rewards of 2 and 3 give "x5".
      this.setPanelText("txtNum", "x" + PayUtil.sumQuantity(item.rewards), group.findChild("spItem"));
      this.setPanelText("txtName", item.name, group);
      this.setPanelText("txt", TextStrings.localize("购买"), group.findChild("btnBuy"));
      PayUtil.showPriceText((UiText) group.findChild("txtPrice"), item.id);
   }

}
