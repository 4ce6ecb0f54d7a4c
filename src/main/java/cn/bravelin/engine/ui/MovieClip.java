/*
 * Advances the frame index on each update by whole frame times and stops according to the play
 * mode. Every play method goes through one helper that sets the frame, the mode and the timer
 * together.
 */
package cn.bravelin.engine.ui;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A clip whose frames are its children carrying "frame": k, shown one at a time at the layout's
 * "fps". The frame update moves it on: once forward (then it holds the last frame), in a loop, or
 * backwards down to frame 0; playState is 0 while it stands still.
 */
public class MovieClip extends UiGroup {
	private static final int STOPPED = 0;
	private static final int PLAY_ONCE = 1;
	private static final int LOOP = 2;
	private static final int REVERSE = 3;

	public int currentFrame;
	public int totalFrames = 1;
	public int frameCount = 1;
	public int playState = STOPPED;

	private float frameTime = 1f / 12;
	private float elapsed;

	@Override
	public void loadFromJson(JSONObject json, HashMap<String, Class<?>> typenameDict) {
		// fps 24 gives about 0.042 s per frame. fps 0 gives an infinite frame time, so the clip
		// never advances.
		frameTime = 1f / (float) json.optDouble("fps", 12);
		super.loadFromJson(json, typenameDict);
		// stateCount is only known once the base load has built the children.
		totalFrames = stateCount;
		frameCount = stateCount;
	}

	@Override
	public void setFrame(int k) {
		super.setFrame(k);
		currentFrame = k;
	}

	private void play(int k, int state) {
		setFrame(k);
		playState = state;
		// elapsed keeps growing while the clip is stopped, so it is zeroed here. Otherwise the
		// next update would jump several frames at once.
		elapsed = 0;
	}

	public void gotoAndStop(int k) {
		play(k, STOPPED);
	}

	public void stopAt(int k) {
		gotoAndStop(k);
	}

	public void jumpTo(int k) {
		gotoAndStop(k);
	}

	public void gotoAndPlay(int k) {
		play(k, PLAY_ONCE);
	}

	public void playFrom(int k) {
		gotoAndPlay(k);
	}

	public void gotoAndLoop(int k) {
		play(k, LOOP);
	}

	public void gotoAndPlayReverse(int k) {
		play(k, REVERSE);
	}

	@Override
	protected void update(float dt) {
		elapsed += dt;
		// A long dt advances several frames: at 12 fps, a dt of 0.2 steps twice and carries about
		// 0.033 s over.
		while (playState != STOPPED && elapsed >= frameTime) {
			elapsed -= frameTime;
			if (playState == REVERSE) {
				setFrame(Math.max(0, currentFrame - 1));
			} else if (currentFrame < totalFrames - 1) {
				setFrame(currentFrame + 1);
			} else if (playState == LOOP) {
				setFrame(0);
			}
			if (playState == REVERSE ? currentFrame == 0 : playState == PLAY_ONCE && currentFrame == totalFrames - 1) {
				playState = STOPPED;
			}
		}
		super.update(dt);
	}
}
