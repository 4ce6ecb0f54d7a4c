/*
 * Mutable int rectangle stored as its four edge coordinates.
 */
package cn.bravelin.p2.data.vo;

public class Bounds {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
