/*
 * Keeps one cache of engine sounds keyed by asset path, which getSound fills on first use. It also
 * keeps a single current MediaPlayer for music, reused from AssetStore when AssetLoader has
 * already cached that track. Every public method synchronizes on the one instance, so loading and
 * playing never see the map half changed. Mode 0 means on and any other value means off. pause
 * records the sounds it finds playing in pausedSounds, resume walks that list once and then
 * empties it, and release frees both the sounds and the cached players.
 */
package cn.bravelin.engine;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.a;

import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.utils.Logger;

/**
 * Sound effects (the engine's sounds, by asset path) and one looping music track (a MediaPlayer).
 * Modes: 0 on, 1 off; a mode change takes effect at once. Sounds load on the loading thread while
 * the game plays, hence the locks.
 */
public class SoundManager {
	private static SoundManager instance;

	/**
	 * A path whose load failed gets no entry, so each later call for it retries and logs again.
	 */
	private final HashMap<String, a> sounds = new HashMap<String, a>();
	private final ArrayList<a> pausedSounds = new ArrayList<a>();
	private MediaPlayer music;
	private int musicMode;
	private int soundMode;

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public synchronized void loadSounds(String[] paths) {
		for (String path : paths) {
			getSound(path);
		}
	}

	public a play(String path) {
		return play(path, false);
	}

	/**
	 * Returns the sound also when sound is off, unplayed then.
	 */
	public synchronized a play(String path, boolean loop) {
		a sound = getSound(path);
		if (sound != null) {
			// setLooping runs before the mode check, so the returned sound carries the loop flag
			// even when it was not played.
			sound.setLooping(loop);
			if (soundMode == 0) {
				sound.play();
			}
		}
		return sound;
	}

	public a playSound(String path) {
		return play(path, false);
	}

	public a playSound(String path, boolean loop) {
		return play(path, loop);
	}

	/**
	 * Loops the track in place of the current one; the same track goes on.
	 */
	public synchronized void playMusic(String path) {
		Object cached = AssetStore.load(path);
		// A cached player is reused, so calling playMusic again with the same path finds player ==
		// music and leaves the track running. A failed load gives null, and the old track is
		// replaced by no music.
		MediaPlayer player = cached instanceof MediaPlayer ? (MediaPlayer) cached : AssetLoader.loadMusic(path);
		if (player != music) {
			// The old player is paused and rewound but stays in AssetStore, so switching back to
			// it later starts the track from the beginning.
			stopMusic();
			music = player;
		}
		if (music != null && musicMode == 0 && !music.isPlaying()) {
			music.start();
		}
	}

	public synchronized void stopSound(String path) {
		a sound = sounds.get(path);
		if (sound != null && sound.isPlaying()) {
			sound.k();
		}
	}

	public synchronized void stopAll() {
		stopSounds();
		stopMusic();
	}

	public synchronized void setMusicMode(int mode) {
		musicMode = mode;
		if (music != null) {
			if (mode == 0 && !music.isPlaying()) {
				music.start();
			} else if (mode != 0 && music.isPlaying()) {
				music.pause();
			}
		}
	}

	public synchronized void setSoundMode(int mode) {
		soundMode = mode;
		if (mode != 0) {
			stopSounds();
		}
	}

	/** The game goes to the background: the music and the sounds playing stop until resume. */
	public synchronized void pause() {
		if (music != null && music.isPlaying()) {
			music.pause();
		}
		for (a sound : sounds.values()) {
			if (sound.isPlaying()) {
				sound.k();
				pausedSounds.add(sound);
			}
		}
	}

	public synchronized void resume() {
		if (music != null && musicMode == 0 && !music.isPlaying()) {
			music.start();
		}
		if (soundMode == 0) {
			// The recorded sounds are handed to l only when sound is on. The list is cleared
			// either way, so sounds recorded while sound is off are not kept for a later resume.
			for (a sound : pausedSounds) {
				sound.l();
			}
		}
		pausedSounds.clear();
	}

	public synchronized void release() {
		for (a sound : sounds.values()) {
			sound.release();
		}
		sounds.clear();
		pausedSounds.clear();
		// Only MediaPlayer entries are released and removed, and removal goes through the iterator
		// so the loop can go on. JSON and texture entries stay cached.
		Iterator<Object> assets = AssetStore.cache.values().iterator();
		while (assets.hasNext()) {
			Object asset = assets.next();
			if (asset instanceof MediaPlayer) {
				((MediaPlayer) asset).release();
				assets.remove();
			}
		}
		music = null;
	}

	private void stopSounds() {
		for (a sound : sounds.values()) {
			if (sound.isPlaying()) {
				sound.k();
			}
		}
	}

	/** Pauses the current track and winds it back. */
	private void stopMusic() {
		if (music != null) {
			if (music.isPlaying()) {
				music.pause();
			}
			music.seekTo(0);
		}
	}

	private a getSound(String path) {
		a sound = sounds.get(path);
		if (sound == null) {
			try {
				// A creation failure is logged and null is returned, so play returns null and
				// loadSounds goes on with the next path.
				sound = SoundFactory.createSoundFromAsset(AssetStore.context, path);
				sounds.put(path, sound);
			} catch (Exception e) {
				Logger.log("SoundManager::getSound>>" + path + ":" + e);
			}
		}
		return sound;
	}
}
