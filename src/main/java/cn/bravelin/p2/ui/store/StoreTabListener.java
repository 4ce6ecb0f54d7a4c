/*
 * Refreshes the coin count of its StoreTabWindow on every event it receives, whatever the key.
 */
package cn.bravelin.p2.ui.store;

import cn.bravelin.engine.core.EventListener;

class StoreTabListener implements EventListener {

   private final StoreTabWindow owner;

   StoreTabListener(final StoreTabWindow owner) {
      this.owner = owner;
   }

   public void onEvent(int key, Object data) {
      owner.refreshCoins();
   }

}
