/*
 * Listens to the delay modifier that playIntro puts on its playground. It plays a disappear sound
 * when the delay starts. When the delay ends, it finishes the level through the LevelModel
 * singleton rather than through the owner.
 */
package cn.bravelin.p2.game.view.level;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.p2.game.model.LevelModel;

class GameLayerModifierListener implements IEntityModifier.IEntityModifierListener {
	
	final GameLayer owner;
	GameLayerModifierListener(GameLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		SoundManager.getInstance().playSound("bravelin/music/sound_donut_disappear_3.mp3");
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		LevelModel.instance.finishLevel();
	}
}
