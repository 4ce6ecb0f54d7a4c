/*
 * Declares adding a list of items with a source string, removing and using items by id, and
 * building new items.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OUserItem;

import java.util.ArrayList;

public interface UserItemModel {

	void addItems(ArrayList<OUserItem> items, String source);
	
	void removeItem(int itemId);

	void useItem(int itemId);

	OUserItem createUserItem(int type, int tid, int count);
}
