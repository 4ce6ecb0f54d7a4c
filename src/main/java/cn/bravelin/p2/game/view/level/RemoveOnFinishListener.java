/*
 * Queues the modified entity for removal with UiRoot when its modifier finishes, so each points
 * popup removes itself after its animation. The start callback does nothing.
 */
package cn.bravelin.p2.game.view.level;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import cn.bravelin.p2.ui.UiRoot;

class RemoveOnFinishListener implements IEntityModifier.IEntityModifierListener {
	final TrackAlarmLayer owner;
	RemoveOnFinishListener(TrackAlarmLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		UiRoot.getInstance().queueRemoval(pItem);
	}
}
