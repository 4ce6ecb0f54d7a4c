/*
 * Declares store operations: listing items by type, preparing and delivering a purchase by store
 * id, and reading the skill list and the current store item.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OInfoStoreItem;

import java.util.ArrayList;

public interface StoreModel {

	public ArrayList<OInfoStoreItem> getStoreItemsByType(int type);
	
	public void prepareBuy(int storeId, int pendingId);
	
	
	public ArrayList<OInfoSkill> getSkillList();
	
	public OInfoStoreItem getCurrentStoreItem();

	int useClaw(int tid);

	void deliverStoreItem(int storeId);

}
