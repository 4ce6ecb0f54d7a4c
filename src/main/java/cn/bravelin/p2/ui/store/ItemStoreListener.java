/*
 * Forwards store events to its ItemStoreWindow, rebuilding the item slots and reapplying the
 * shared selected index.
 */
package cn.bravelin.p2.ui.store;

import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.engine.core.EventListener;

class ItemStoreListener implements EventListener {

   private final ItemStoreWindow owner;

   ItemStoreListener(final ItemStoreWindow owner) {
      this.owner = owner;
   }

   public void onEvent(int key, Object data) {
      // Only key 1003 acts; any other key, 1008 included, is ignored.
      switch (key) {
         case 1003:
            OInfoStoreItem item = (OInfoStoreItem) data;
            owner.refreshItems();
            owner.selectItem(ItemStoreWindow.selectedIndex);
            break;
      }
   }

}
