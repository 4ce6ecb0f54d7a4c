/*
 * Keeps a looping countdown sound in step with the level's danger flag, checked on each update. In
 * mode 61 the flag is set while any line reports nearEnd, in mode 62 once elapsed is within 10 of
 * targetTime, and in other modes never. Only changes of the flag touch the sound. The first start
 * plays it through SoundManager with looping on, and later changes act on the kept handle.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.SoundManager;

import org.andengine.audio.sound.a;

public class TimeBombSoundController {
	public boolean				playing	= false;
	private a				sound;

	private LevelModel	model;

	public TimeBombSoundController(LevelModel levelModel) {
		model = levelModel;
	}

	public void update(float deltaTime) {
		boolean needPlaySound = false;

		if (model.levelInfo.levelMode == 61) {
			int n = model.lines.size();
			for (int i = 0; i < n; i++) {
				LevelLine line = model.lines.get(i);
				if (line.nearEnd()) {
					needPlaySound = true;
					break;
				}
			}
		}
		else if (model.levelInfo.levelMode == 62) {
			// For example, targetTime 60 sets the flag from elapsed 50 on.
			if (model.elapsed >= model.targetTime - 10) needPlaySound = true;
		}

		if (needPlaySound != playing) {
			playing = needPlaySound;
			if (playing) {
				if (sound == null)
					sound = SoundManager.getInstance().play("bravelin/music/sound_timebomb_count.mp3", true);
				else
					sound.l();
			}
			else {
				// sound is non-null here, because playing only becomes false after a true pass
				// that created it.
				sound.k();
			}
		}
	}

	/**
	 * Leaves playing unchanged.
	 */
	public void stop() {
		if (sound != null && !sound.a()) sound.k();
	}

	public void release() {
		stop();
		sound = null;
		model = null;
	}

}
