/*
 * Declares the user's inventory contract: item and toy lookups, counts, and int-returning actions
 * such as buying, installing, upgrading and setting toys in battle. hasItem is overloaded with and
 * without a count, and getToyInfoList has a variant filtered by three quality flags.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;

import java.util.ArrayList;

public interface UserInventoryModel {


	ArrayList<OUserItem> getSkillItems();

	OUserItem findUserItem(int type, int tid);
	
	ArrayList<ToyUpgradeInfo> getToyInfoList();

	 OUserToy getUserToy(int toyId);

	ArrayList<ToyUpgradeInfo> getFightToyInfos();
	
	
	int buyClaw();

	ArrayList<ToyUpgradeInfo> getToyInfoList(boolean quality21, boolean quality22, boolean quality23);

	ArrayList<OUserItem> getToyKitItems(int toyId);

	int setToyInBattle(int toyId, boolean fight);
	
	int buySkill(int skillId);

	ToyUpgradeInfo getFightToyInfo();

	int getItemCountById(int id);

	int getOwnedKitCount(int id);

	int getToyNum();

	int getKitNum();

	int installToy(int id);

	int getClawCount();

	void consumeItem(int type, int tid, int count);

	int useSkill(int id);

	boolean canUpgradeToy(int id);

	boolean hasItem(int type, int tid, int count);

	int getCoinNum();

	boolean hasItem(int type, int id);

	int upgradeToy(int id);

}
