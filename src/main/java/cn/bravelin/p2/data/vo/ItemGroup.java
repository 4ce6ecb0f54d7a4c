/*
 * Pairs a count with a list of Region entries; nothing here ties the two together.
 */
package cn.bravelin.p2.data.vo;

import java.util.ArrayList;

public class ItemGroup {
	public int count;
	public ArrayList<Region> items;
}
