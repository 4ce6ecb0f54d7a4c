/*
 * One mutable static path. ParticleFactory prepends it with no separator, so the path must end
 * with one.
 */
package cn.bravelin.engine.ui;

/**
 * Where the particle plists and the textures that they name are found.
 */
public class ParticleResources {
	public static String basePath;
}
