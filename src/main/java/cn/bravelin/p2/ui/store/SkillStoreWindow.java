/*
 * Store tab that shows up to four skills from the model's skill list in slots item_0 to item_3 and
 * lets the player buy them. Showing the tab refills the slots, restores the static selection and
 * subscribes to event 1003; hiding unsubscribes. Buying turns the slot index into a skill id; on
 * success the slots are refilled, otherwise a toast appears.
 */
package cn.bravelin.p2.ui.store;

import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.model.constant.SdkParams;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.ui.BaseOverlay;
import cn.bravelin.p2.ui.DialogQueue;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;

import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class SkillStoreWindow extends BaseOverlay {
   private ArrayList<OInfoSkill> skills;
   private int pendingIndex;
   /**
    * Static, so the last selected slot is restored on the next show and read by the listener.
    */
   public static int selectedIndex = 0;
   private int scratchCount;

   private EventListener skillListener = new SkillStoreListener(this);

   @Override
   public void onHide() {
      EventCenter.removeListener(1003, skillListener);
      super.onHide();
   }

   @Override
   public void onShow() {
      super.onShow();
      refreshItems();
      selectSkill(selectedIndex);
      EventCenter.addListener(1003, skillListener);
   }

   public void bindItems() {
      super.bindItems();
      this.skills = this.model.getSkillList();
      for (int i = 0; i < 4; i++) {
         // Empty slots are left unbound; only their background click flag is turned off below.
         if (i < this.skills.size()) {
            this.bindChildButton("btnBg", this.findChild("item_" + i));
            this.bindChildButton("btnItemBuy", this.findChild("item_" + i));
         }
         ((PulseButton) this.findChild("item_" + i).findChild("btnBg")).setClickable(false);
      }
   }

   public void onTouch(PulseButton button, TouchEvent touch) {
      super.onTouch(button, touch);
      if (button.name.equals("btnBg")) {
         int index = Integer.parseInt(button.getParentGroup().name.substring("item_".length()));
         this.selectSkill(index);
      } else if (button.name.equals("btnItemBuy")) {
         int index = Integer.parseInt(button.getParentGroup().name.substring("item_".length()));
         // Skill ids follow slot order from 2001, so slot 1 buys 2002.
         int id = index + 2001;
         // Only a 0 result refreshes the slots; any other value shows the toast.
         if (this.model.buySkill(id) == 0)
            this.refreshItems();
         else
            DialogQueue.showToast("钻石不足");
      }
   }

   void selectSkill(int index) {
      this.skills = this.model.getSkillList();
      for (int i = 0; i < 4; i++) {
         if (i < this.skills.size()) {
            // Frame 2 marks the selected filled slot, 1 an unselected filled slot, 0 an empty one.
            this.findChild("item_" + i).setFrame(index == i ? 2 : 1);
         } else {
            this.findChild("item_" + i).setFrame(0);
         }
      }
      selectedIndex = index;
      this.showTextPanel("txtDesc", this.skills.get(index).desc);
   }

   final void refreshItems() {
      this.skills = this.model.getSkillList();
      for (int i = 0; i < 4; i++) {
         // Slots past the end of the list get null, which bindItem shows as an empty frame.
         this.bindItem(this.findChild("item_" + i), i < this.skills.size() ? this.skills.get(i) : null, i);
      }
   }

   private void bindItem(UiGroup group, OInfoSkill info, int index) {
      if (info == null) {
         group.setFrame(0);
      } else {
         // Owned count comes from the user's type-13 item with the skill's id, or 0 when none is
         // found.
         OUserItem owned = this.model.findUserItem(13, info.id);
         // Ids other than 2001, 2002 and 3000 leave the icon frame as it was.
         switch (info.id) {
            case 2001:
               group.findChild("spItem").setFrame(1);
               break;
            case 2002:
               group.findChild("spItem").setFrame(2);
               break;
            case 3000:
               group.findChild("spItem").setFrame(0);
               break;
         }
         this.setPanelText("txtName", info.name, group);
         this.setPanelText("txtNum",
               TextStrings.format("拥有{0}个", "" + (owned != null ? owned.getQuantity() : 0)), group);
         // Every skill shows the same price, read from the SDK parameter PRICE_SKILL.
         this.setPanelText("txt", "" + SdkParams.getIntForKey("PRICE_SKILL"),
               group.findChild("btnItemBuy"));
      }
   }
}
