/*
 * Keeps the user's item counts in per-type lists of user.inventory, with toys in their own list,
 * and turns store, reward and battle actions into count and state changes. Lookups go through
 * getItems, which maps a type to its list, and findUserItemByTid. Every change ends in an
 * EventCenter dispatch so listeners can refresh. Toy actions check first and act second:
 * installToy and upgradeToy test the kits and diamonds they need, then take them through takeKits
 * and consumeItem. Results come back as codes, 0 meaning done and nothing changed otherwise.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.utils.Logger;
import cn.bravelin.p2.model.constant.EventNameConstants;
import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoToyKit;
import cn.bravelin.p2.model.vo.OInfoToyLevel;
import cn.bravelin.p2.model.vo.OUser;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;

import java.util.ArrayList;

/**
 * The user's inventory: diamonds (type 11, tid 111), skills (13), toys (14), toy kits (15) and
 * claws (16, tid = toy quality 21..23), and what is done with toys. Toy states: 0 locked (its map
 * is locked), 42 collecting kits, 44 assembled, 45 in battle. Changes are announced: 1009
 * diamonds, 1010 claws, 1011 kits, 202 an item gained, 4001 toy upgraded, 4002 toy installed, 4003
 * toy gained or moved in or out of battle.
 */
public class BasicModel extends DefaultGameModel {

	public BasicModel(OConfig config, OUser user) {
		super(config, user);
	}

	// the item list of a type; toys (14) are kept apart, in inventory.toys
	private ArrayList<OUserItem> getItems(int inType) {
		switch (inType) {
		case 11:
			return user.inventory.wallet;
		case 13:
			return user.inventory.skills;
		case 15:
			return user.inventory.toyKits;
		case 16:
			return user.inventory.claws;
		}
		// Toys (14) and unknown types land here, so getItem answers null for them.
		return null;
	}

	/**
	 * Null when the user never had the item.
	 */
	public OUserItem getItem(int inType, int inTid) {
		ArrayList<OUserItem> items = getItems(inType);
		return items == null ? null : findUserItemByTid(items, inTid);
	}

	public boolean hasItem(int inType, int inTid) {
		// A row left at quantity 0 counts as not owned, because at least one is asked for.
		return hasEnough(inType, inTid, 1);
	}

	public boolean hasEnough(int inType, int inTid, int inQuantity) {
		OUserItem item = getItem(inType, inTid);
		// A missing row is false for any quantity, even 0.
		return item != null && item.getQuantity() >= inQuantity;
	}

	/**
	 * Expects the row to exist with at least inQuantity; useSkill, upgradeToy and takeKits check
	 * before calling. Skills (13) change without an event, since notifyChange has no case for
	 * them.
	 */
	public void consumeItem(int inType, int inTid, int inQuantity) {
		OUserItem item = getItem(inType, inTid);
		item.setQuantity(item.getQuantity() - inQuantity);
		notifyChange(inType);
	}

	public void addItems(ArrayList<OUserItem> inItems, String inSource) {
		for (int i = 0; i < inItems.size(); i++) {
			addItem(inItems.get(i), inSource);
		}
	}

	public void addItem(int inType, int inTid, int inQuantity) {
		// Items added this way are logged and announced with the STORE_BUY source.
		addItem(new OUserItem(inType, inTid, inQuantity), EventNameConstants.STORE_BUY);
	}

	/**
	 * A toy item (14) assembles that toy; any other item adds to its count.
	 */
	public void addItem(OUserItem inItem, String inSource) {
		Logger.log("BasicModel::addItem::" + inSource + ">>" + inItem.type + "/" + inItem.tid + "/"
				+ inItem.getQuantity());
		// Example: adding toy 1001 when the user lacks it creates it at level 1 and state 0, and
		// max raises that to 44; a toy already in battle (45) stays at 45.
		if (inItem.type == 14) {
			OUserToy toy = getUserToy(inItem.tid);
			if (toy == null) {
				toy = new OUserToy(inItem.tid, 1, 0);
				user.inventory.toys.add(toy);
			}
			toy.state = Math.max(toy.state, 44);
			EventCenter.dispatch(4003);
		} else {
			OUserItem item = getItem(inItem.type, inItem.tid);
			if (item == null) {
				// A new row copies the incoming quantity instead of storing inItem, so later
				// changes to the stored row leave the caller's object alone.
				getItems(inItem.type).add(new OUserItem(inItem.type, inItem.tid, inItem.getQuantity()));
			} else {
				item.setQuantity(item.getQuantity() + inItem.getQuantity());
			}
			notifyChange(inItem.type);
		}
		// 202 fires for toys and other items alike and carries the incoming item.
		EventCenter.dispatch(202, inItem);
	}

	private void notifyChange(int inType) {
		// Types 13 and 14 have no change event here; toys announce 4003 in addItem instead.
		switch (inType) {
		case 11:
			EventCenter.dispatch(1009);
			break;
		case 15:
			EventCenter.dispatch(1011);
			break;
		case 16:
			EventCenter.dispatch(1010);
			break;
		}
	}

	/**
	 * Diamonds.
	 */
	public int getCoinNum() {
		OUserItem item = getItem(11, 111);
		return item == null ? 0 : item.getQuantity();
	}

	/**
	 * Toys assembled or in battle.
	 */
	public int getToyNum() {
		int count = 0;
		for (int i = 0; i < user.inventory.toys.size(); i++) {
			// Counts states 44 and 45, so locked (0) and collecting (42) toys are left out.
			if (user.inventory.toys.get(i).state >= 44) {
				count++;
			}
		}
		return count;
	}

	/**
	 * All kits owned, of every toy.
	 */
	public int getKitNum() {
		int count = 0;
		for (int i = 0; i < user.inventory.toyKits.size(); i++) {
			// Sums quantities, so two copies of one kit count as two.
			count += user.inventory.toyKits.get(i).getQuantity();
		}
		return count;
	}

	/**
	 * One entry per kit of the toy, in the order of getToyKitsByToyId; null for a kit never owned.
	 */
	public ArrayList<OUserItem> getToyKitItems(int inToyId) {
		ArrayList<OInfoToyKit> kits = getToyKitsByToyId(inToyId);
		ArrayList<OUserItem> items = new ArrayList<OUserItem>();
		for (int i = 0; i < kits.size(); i++) {
			// Nulls are kept so that entry i always matches kit i of the toy; toToyInfo relies on
			// that when it fills levelScores[i].
			items.add(getItem(15, kits.get(i).id));
		}
		return items;
	}

	public ArrayList<OUserItem> getSkillItems() {
		return user.inventory.skills;
	}

	/**
	 * The number of the toy's kits owned, 0 to its kit count (6).
	 */
	public int getOwnedKitCount(int inToyId) {
		ArrayList<OUserItem> items = getToyKitItems(inToyId);
		int count = 0;
		for (int i = 0; i < items.size(); i++) {
			// Counts distinct kits, not copies: quantities 2, 0, 1, null, 1, 1 give 4.
			if (items.get(i) != null && items.get(i).getQuantity() > 0) {
				count++;
			}
		}
		return count;
	}

	public OUserToy getUserToy(int inToyId) {
		for (int i = 0; i < user.inventory.toys.size(); i++) {
			if (user.inventory.toys.get(i).id == inToyId) {
				return user.inventory.toys.get(i);
			}
		}
		return null;
	}

	// toToyVo with the owned kit counts as levelScores
	private ToyUpgradeInfo toToyInfo(OUserToy inToy) {
		ToyUpgradeInfo info = toToyVo(inToy);
		ArrayList<OUserItem> items = getToyKitItems(inToy.id);
		for (int i = 0; i < items.size(); i++) {
			// A kit never owned leaves the value from toToyVo in place.
			if (items.get(i) != null) {
				info.levelScores[i] = items.get(i).getQuantity();
			}
		}
		return info;
	}

	/**
	 * Every toy of the user.
	 */
	public ArrayList<ToyUpgradeInfo> getToyInfos() {
		return filterToyInfos(true, true, true);
	}

	/**
	 * The user's toys of the qualities switched on: 21, 22 and 23.
	 */
	public ArrayList<ToyUpgradeInfo> filterToyInfos(boolean inQuality21, boolean inQuality22,
			boolean inQuality23) {
		ArrayList<ToyUpgradeInfo> infos = new ArrayList<ToyUpgradeInfo>();
		for (int i = 0; i < user.inventory.toys.size(); i++) {
			OUserToy toy = user.inventory.toys.get(i);
			int quality = getToyInfoById(toy.id).toyQuality;
			// A toy of any other quality is never listed, even with all three switches on.
			if ((quality == 21 && inQuality21) || (quality == 22 && inQuality22)
					|| (quality == 23 && inQuality23)) {
				infos.add(toToyInfo(toy));
			}
		}
		return infos;
	}

	/**
	 * The toys in battle.
	 */
	public ArrayList<ToyUpgradeInfo> getFightToyInfos() {
		return getFightToyList();
	}

	/**
	 * The first toy in battle, or null.
	 */
	public ToyUpgradeInfo getFightToyInfo() {
		ArrayList<ToyUpgradeInfo> infos = getFightToyList();
		return infos.isEmpty() ? null : infos.get(0);
	}

	/**
	 * Takes one skill after a cast; skill 3000 may be cast with none left.
	 */
	public int useSkill(int inSkillId) {
		// Without this check a cast with none left would push the count below zero; the result is
		// 0 either way.
		if (hasItem(13, inSkillId)) {
			consumeItem(13, inSkillId, 1);
		}
		return 0;
	}

	/**
	 * Adds one skill; DataCenter takes the diamonds.
	 */
	public int buySkill(int inSkillId) {
		// Going through addItem logs the skill with the BUY_SKILL source and fires 202.
		addItem(new OUserItem(13, inSkillId, 1), EventNameConstants.BUY_SKILL);
		return 0;
	}

	/**
	 * Install: a toy with all its kits takes one of each and is assembled (44). 1004 when a kit is
	 * missing.
	 */
	public int installToy(int inToyId) {
		int kitCount = getToyKitsByToyId(inToyId).size();
		// Every kit must be owned at least once: a toy with 6 kits and 5 owned returns 1004 and
		// nothing is taken.
		if (getOwnedKitCount(inToyId) < kitCount) {
			return 1004;
		}
		// Takes one of each of the kitCount kits, firing 1011 per kit, before the state change and
		// 4002.
		takeKits(inToyId, kitCount);
		getUserToy(inToyId).state = 44;
		EventCenter.dispatch(4002);
		return 0;
	}

	/**
	 * Puts an assembled toy into battle (45) or takes it out (44). At most 3 are in battle: 1007.
	 */
	public int setToyInBattle(int inToyId, boolean inFight) {
		// The limit is only checked when putting a toy in; taking one out skips it.
		if (inFight && getFightToyList().size() >= 3) {
			return 1007;
		}
		getUserToy(inToyId).state = inFight ? 45 : 44;
		EventCenter.dispatch(4003);
		return 0;
	}

	public boolean canUpgradeToy(int inToyId) {
		return checkUpgrade(inToyId) == 0;
	}

	/**
	 * Raises the toy one level for the next level row's diamonds (needCoin) and kits (needKitNum,
	 * one of each). 0 ok, 1001 too few diamonds, 1002 level needMaxLevel not won yet, 1003 top
	 * level, 1004 too few kits.
	 */
	public int upgradeToy(int inToyId) {
		int code = checkUpgrade(inToyId);
		if (code == 0) {
			OUserToy toy = getUserToy(inToyId);
			// The row for level + 1 holds the cost of reaching it: a level 2 toy pays the needCoin
			// and needKitNum of the level 3 row.
			OInfoToyLevel next = getToyLevelInfo(inToyId, toy.level + 1);
			// A zero cost skips consumeItem, which would otherwise announce a diamond change
			// (1009) that did not happen.
			if (next.needCoin > 0) {
				consumeItem(11, 111, next.needCoin);
			}
			takeKits(inToyId, next.needKitNum);
			toy.level++;
			EventCenter.dispatch(4001);
		}
		return code;
	}

	private int checkUpgrade(int inToyId) {
		// The top-level test comes first, since every later test reads the next row.
		OInfoToyLevel next = getToyLevelInfo(inToyId, getUserToy(inToyId).level + 1);
		if (next == null) {
			return 1003;
		}
		// A needMaxLevel of 0 means no level has to be won.
		if (next.needMaxLevel > 0 && !isLevelWon(next.needMaxLevel)) {
			return 1002;
		}
		if (!hasEnough(11, 111, next.needCoin)) {
			return 1001;
		}
		// Compared with the distinct kits owned, which matches takeKits taking one of each.
		if (getOwnedKitCount(inToyId) < next.needKitNum) {
			return 1004;
		}
		return 0;
	}

	private boolean isLevelWon(int inLevelId) {
		OUserLevel level = getUserLevel(inLevelId);
		// A level reached but not won keeps star 0.
		return level != null && level.star > 0;
	}

	// takes one of each owned kit of the toy, inCount kits in all
	private void takeKits(int inToyId, int inCount) {
		ArrayList<OUserItem> items = getToyKitItems(inToyId);
		// Walks the kits in config order: with inCount 2 and kits 1, 3 and 4 owned, it takes one
		// of kit 1 and one of kit 3, firing 1011 each time.
		for (int i = 0; i < items.size() && inCount > 0; i++) {
			OUserItem item = items.get(i);
			if (item != null && item.getQuantity() > 0) {
				consumeItem(15, item.tid, 1);
				inCount--;
			}
		}
	}

	/**
	 * The boss toys of the map's levels become collectable (0 to 42).
	 */
	public void onMapUnlocked(int inMapId) {
		ArrayList<OInfoLevel> levels = getLevelsByMapId(inMapId);
		for (int i = 0; i < levels.size(); i++) {
			ArrayList<Integer> toyIds = levels.get(i).rewardBossToyIds;
			// A level without boss rewards has a null list, which the loop condition passes over.
			for (int j = 0; toyIds != null && j < toyIds.size(); j++) {
				OUserToy toy = getUserToy(toyIds.get(j));
				// Only toys already in the list change; a boss toy the user does not hold is not
				// created, and states above 0 stay as they are.
				if (toy != null && toy.state == 0) {
					toy.state = 42;
				}
			}
		}
	}
}
