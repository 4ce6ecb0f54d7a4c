/*
 * Mutable int rectangle stored as an origin plus a width and a height.
 */
package cn.bravelin.p2.data.vo;

public class Region {
	public int x;
	public int y;
	public int width;
	public int height;
}
