/*
 * Declares lookups from ids to configuration records and from user items or toys to display data.
 * DefaultGameModel returns null for unknown single ids and empty lists for unmatched list queries.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.model.vo.OInfoToy;
import cn.bravelin.p2.model.vo.OInfoToyKit;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;

import java.util.ArrayList;

public interface InfoQueryModel {

	OInfoToyKit getInfoToyKit(int id);

	OInfoToy getToyInfoById(int id);

	OInfoMap getMapInfoById(int id);

	OInfoLevel getLevelInfoById(int id);

	OInfoStoreItem getInfoStoreItem(int id);

	OInfoSkill getSkillInfoById(int id);

	ToyUpgradeInfo toToyVo(OUserToy userToy);

	ArrayList<OInfoToyKit> getToyKitsByToyId(int toyId);

	// 获取关卡信息
	ArrayList<OInfoLevel> getLevelsByMapId(int mapId);

	/**
	 * DefaultGameModel returns null here for item types it has no case for.
	 */
	String getItemName(OUserItem item);
}
