package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;

import java.util.ArrayList;

/**
 * Inventory reads and writes. Items are found either by id or by a type and tid pair.
 * getToyInfoList is overloaded, and the boolean form takes three flags.
 */
public interface UserInventoryModel {


	ArrayList<OUserItem> getAllItems();

	OUserItem findUserItem(int type, int tid);
	
	ArrayList<ToyUpgradeInfo> getToyInfoList();

	 OUserToy getUserToy(int toyId);

	ArrayList<ToyUpgradeInfo> getOwnedToyInfos();
	
	
	int getPlayerLevel();

	ArrayList<ToyUpgradeInfo> getToyInfoList(boolean has, boolean unlock, boolean isFeed);

	ArrayList<OUserItem> getItemsByType(int type);

	int countItems(int id, boolean isUnlocked);
	
	int getToyState(int toyId);

	ToyUpgradeInfo getCurrentToyInfo();

	int getItemCountById(int id);

	int getItemLevel(int id);

	int getCoins();

	int getSkillCount(int id);

	int getClawCount();

	void setItemCount(int type, int tid, int newCount);

	boolean isUnlocked(int id);

	boolean hasItem(int type, int tid, int count);

	int getTotalCount();

	boolean canUseItem(int type, int id);

	int getToyCountById(int id);

}
