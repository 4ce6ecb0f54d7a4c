/*
 * Reacts to every event it receives, whatever the key, by rebuilding the skill slots and
 * reselecting the shared selected index.
 */
package cn.bravelin.p2.ui.store;

import cn.bravelin.engine.core.EventListener;

class SkillStoreListener implements EventListener {

   private final SkillStoreWindow owner;

   SkillStoreListener(final SkillStoreWindow owner) {
      this.owner = owner;
   }

   public void onEvent(int key, Object data) {
      owner.refreshItems();
      owner.selectSkill(SkillStoreWindow.selectedIndex);
   }

}
