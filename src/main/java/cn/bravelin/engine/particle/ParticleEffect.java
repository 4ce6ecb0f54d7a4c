package cn.bravelin.engine.particle;

import android.content.Context;

/**
 * ParticleFactory.create under the name play.
 */
public class ParticleEffect {
	public static void play(Context context, String plist, float x, float y, org.andengine.entity.a parent) {
		ParticleFactory.play(context, plist, x, y, parent);
	}
}
