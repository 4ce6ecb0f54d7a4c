/*
 * An engine entity that spawns sprite children at a steady rate on each frame update and counts
 * how many are alive. Each sprite's modifier is built with this emitter as its q listener. When
 * that modifier ends, a passes the sprite to f and decrements alive. Once the emission time has
 * passed and alive is zero, the update calls Y.
 */
package cn.bravelin.engine.particle;

import org.andengine.entity.modifier.q;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.i;

/**
 * Emits up to maxParticles sprites at maxParticles / lifespan a second, for duration seconds (or
 * for ever when it is negative). Each sprite starts at the emitter, moves off in a random direction
 * while fading out, and is removed after its lifespan; the emitter removes itself once it is done.
 */
class ParticleEmitter extends org.andengine.entity.a implements q {
	private static final float SPEED = 100f;

	private final org.andengine.opengl.texture.region.d region;
	private final VertexBufferObjectManager vbom;
	private final int maxParticles;
	private final float duration;
	private final float lifespan;
	private float elapsed;
	private float due;
	private int alive;

	ParticleEmitter(org.andengine.opengl.texture.region.d region, VertexBufferObjectManager vbom, int maxParticles, float duration,
			float lifespan) {
		this.region = region;
		this.vbom = vbom;
		this.maxParticles = maxParticles;
		this.duration = duration;
		this.lifespan = lifespan;
	}

	@Override
	protected void onManagedUpdate(float dt) {
		super.onManagedUpdate(dt);
		elapsed += dt;
		if (duration < 0 || elapsed <= duration) {
			// due gathers fractional particles at maxParticles / lifespan per second. For example,
			// 50 particles over 2 s is 25 a second, about 0.4 per 16 ms frame, so one spawns every
			// two or three frames and the remainder carries over.
			due = Math.min(due + dt * maxParticles / lifespan, maxParticles);
			// When alive reaches the cap, due keeps its value, and spawning resumes as particles
			// end.
			for (; due >= 1 && alive < maxParticles; due--) {
				spawn();
			}
		} else if (alive == 0) {
			Y();
		}
	}

	private void spawn() {
		float x0 = -region.e() / 2, y0 = -region.f() / 2;
		double angle = Math.random() * 2 * Math.PI;
		// The travel distance is SPEED times lifespan, e.g. 200 units for a 2 s life, in a
		// uniformly random direction.
		float dx = (float) Math.cos(angle) * SPEED * lifespan, dy = (float) Math.sin(angle) * SPEED * lifespan;
		org.andengine.entity.sprite.i particle = new org.andengine.entity.sprite.i(x0, y0, region, vbom);
		particle.a(new org.andengine.entity.modifier.al(this, new org.andengine.entity.modifier.z(
				new org.andengine.entity.modifier.w(lifespan, x0, x0 + dx, y0, y0 + dy, null),
				new org.andengine.entity.modifier.a(lifespan, 1f, 0f))));
		a(particle);
		alive++;
	}

	/** A particle's life is over. */
	@Override
	public void a(i<org.andengine.entity.c> modifier, org.andengine.entity.c particle) {
		f(particle);
		alive--;
	}

	@Override
	public void b(i<org.andengine.entity.c> modifier, org.andengine.entity.c particle) {
	}
}
