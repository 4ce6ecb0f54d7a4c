/*
 * Store window with two tabs, each backed by a child overlay named tab0 or tab1, and a coin
 * counter button. Populating labels the tabs, opens tab 0, shows the coin count and subscribes to
 * events 1003 and 1009; closing hides the open overlay and unsubscribes. Switching hides the
 * previous overlay before showing the next, so one is shown at a time.
 */
package cn.bravelin.p2.ui.store;

import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.ui.BaseOverlay;
import cn.bravelin.p2.ui.BaseWindow;
import cn.bravelin.p2.ui.LightEffectPanel;
import cn.bravelin.p2.util.PayUtil;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;

import org.andengine.input.touch.TouchEvent;

import java.util.HashMap;

public class StoreTabWindow extends BaseWindow {

   /**
    * -1 means no tab is open; selectTab relies on it to skip hiding a previous overlay.
    */
   private int selectedTab = -1;

   private EventListener tabListener = new StoreTabListener(this);

   public StoreTabWindow() {
      HashMap tags = new HashMap();
      tags.put("sp/TabStore1", ItemStoreWindow.class);
      tags.put("sp/TabStore2", SkillStoreWindow.class);
      tags.put("sp/SpToyItemBg", LightEffectPanel.class);
      loadLayout("bravelin/ui.json", "WinStore", tags);
   }

   @Override
   public void populate() {
      super.populate();
      String[] tabs = new String[] {
            TextStrings.localize("道具"),
            TextStrings.localize("魔法") };
      ((PulseButton) findChild("btnCoin")).setListener(this);
      ((PulseButton) findChild("btnCoin")).setClickable(false);
      for (int i = 0; i < tabs.length; i++) {
         PulseButton tab = (PulseButton) findChild("btnTab" + i);
         this.setPanelText("txt", tabs[i], tab);
         tab.setListener(this);
         tab.setClickable(false);
      }
      selectTab(0);
      refreshCoins();
      EventCenter.addListener(1003, tabListener);
      EventCenter.addListener(1009, tabListener);
   }

   public void onClose() {
      if (selectedTab > -1) {
         ((BaseOverlay) findChild("tab" + selectedTab)).onHide();
         // Resetting to -1 lets a later selectTab(0) pass the same-tab guard and show the overlay
         // again.
         selectedTab = -1;
      }
      EventCenter.removeListener(1003, tabListener);
      EventCenter.removeListener(1009, tabListener);
      super.onClose();
   }

   final void refreshCoins() {
      this.setPanelText("txt", "" + model.getCoinNum(), this.findChild("btnCoin"));
   }

   private void selectTab(int index) {
      if (index == selectedTab)
         return;
      if (selectedTab > -1) {
         findChild("btnTab" + selectedTab).setFrame(0);
         ((BaseOverlay) findChild("tab" + selectedTab)).onHide();
      }
      selectedTab = index;
      // The window's own frame follows the open tab.
      setFrame(selectedTab);
      findChild("btnTab" + selectedTab).setFrame(1);
      ((BaseOverlay) findChild("tab" + selectedTab)).onShow();
   }

   public void onButtonClick(PulseButton button, TouchEvent touch) {
      super.onButtonClick(button, touch);
      if (button.name.equals("btnCoin")) {
         // The coin button opens the promo for product 1.
         PayUtil.showPromo(1, 0);
      } else if (button.name.indexOf("btnTab") > -1) {
         selectTab(Integer.parseInt(button.name.substring("btnTab".length())));
      }
   }
}
