/*
 * Parses hex colour text as a long, so eight digits fit, then masks it to the low 24 bits, e.g.
 * "80ff8000" gives 0xFF8000.
 */
package cn.bravelin.engine.utils;

/**
 * Colour strings to ints.
 */
public class ColorUtil {
	/**
	 * "#rrggbb" (the '#' is optional) to 0xRRGGBB, without alpha bits.
	 */
	public static int parseColor(String color) {
		String hex = color.startsWith("#") ? color.substring(1) : color;
		return (int) (Long.parseLong(hex, 16) & 0xFFFFFF);
	}
}
