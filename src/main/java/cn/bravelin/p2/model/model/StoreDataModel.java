/*
 * Holds the purchase in progress as two ids: prepareBuy sets them and getCurrentStoreItem reads
 * the product row back from config. The two list methods filter config.store and config.skill, in
 * config order, for the item store and the diamond skill shop.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.model.vo.OUser;

import java.util.ArrayList;

/**
 * The store: the product being bought and what it is for (a toy or kit, a level, a map box or a
 * reward day), and the store lists.
 */
public class StoreDataModel extends DefaultGameModel {

	/**
	 * Store product id of the purchase under way, read back by getCurrentStoreItem.
	 */
	public int buyItemId;
	/**
	 * Id of what the purchase is for; a prepareBuy with -1 leaves it as it was.
	 */
	public int pendingItemId;

	public StoreDataModel(OConfig config, OUser user) {
		super(config, user);
	}

	/**
	 * A pending id of -1 (a purchase started again from its promotion) keeps what the purchase is for.
	 */
	public void prepareBuy(int inStoreId, int inPendingId) {
		this.buyItemId = inStoreId;
		if (inPendingId != -1) {
			this.pendingItemId = inPendingId;
		}
	}

	public OInfoStoreItem getCurrentStoreItem() {
		return getInfoStoreItem(buyItemId);
	}

	/**
	 * Type 101 is the item store: products 1 to 4, in config order. Store rows carry no type, so
	 * other types list nothing.
	 */
	public ArrayList<OInfoStoreItem> getStoreItems(int inType) {
		ArrayList<OInfoStoreItem> items = new ArrayList<OInfoStoreItem>();
		for (int i = 0; inType == 101 && i < config.store.size(); i++) {
			// Example: with store rows 1 to 7, rows 1, 2, 3 and 4 are listed.
			if (config.store.get(i).id <= 4) {
				items.add(config.store.get(i));
			}
		}
		return items;
	}

	/**
	 * The skills on sale for diamonds: those below id 3000 (2001 and 2002), in config order. The
	 * rewind 3000 is sold as store product 5.
	 */
	public ArrayList<OInfoSkill> getStoreSkills() {
		ArrayList<OInfoSkill> skills = new ArrayList<OInfoSkill>();
		for (int i = 0; i < config.skill.size(); i++) {
			// Example: skills 2001, 2002 and 3000 give 2001 and 2002.
			if (config.skill.get(i).id < 3000) {
				skills.add(config.skill.get(i));
			}
		}
		return skills;
	}
}
