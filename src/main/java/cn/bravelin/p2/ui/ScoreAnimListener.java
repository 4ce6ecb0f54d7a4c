/*
 * Listener for the score count-up in WinEndPanel: callback a stops the looping score sound, and
 * callback b does nothing.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.SoundManager;

class ScoreAnimListener implements org.andengine.entity.modifier.q {
    private final WinEndPanel owner;
    ScoreAnimListener(WinEndPanel owner){
        this.owner = owner;
    }
    @Override
    public void a(org.andengine.util.modifier.i<org.andengine.entity.c> modifier,
                  org.andengine.entity.c item) {
        // playScoreCount starts this sound in looping mode, so it plays until stopped here or in
        // dispose.
        SoundManager.getInstance().stopSound("bravelin/music/sound_score.mp3");

    }

    @Override
    public void b(org.andengine.util.modifier.i<org.andengine.entity.c> modifier,
                  org.andengine.entity.c item) {
    }
}
