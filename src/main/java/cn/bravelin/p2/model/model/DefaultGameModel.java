/*
 * Answers lookups over the game configuration and the user's saved state held by BaseModel,
 * without changing either. Each single lookup scans a config list and returns the first entry
 * whose id matches, or null. List queries build a new ArrayList of every match in config order.
 * buildBossKit, getItemName and toToyVo chain these lookups to resolve a kit or user toy to its
 * toy definition. They dereference each result, so the ids they pass must exist in config.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.constant.MapTypeConstants;
import cn.bravelin.p2.model.constant.ToyStateConstants;
import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoMapIcon;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.model.vo.OInfoToy;
import cn.bravelin.p2.model.vo.OInfoToyKit;
import cn.bravelin.p2.model.vo.OInfoToyLevel;
import cn.bravelin.p2.model.vo.OUser;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.ToyDropInfo;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;

import java.util.ArrayList;

public class DefaultGameModel extends BaseModel implements ToyQueryModel,
		InfoQueryModel {

	public DefaultGameModel(OConfig config, OUser user) {
		super(config, user);
	}

	@Override
	public ArrayList<OInfoToyKit> getToyKitsByToyId(int toyId) {
		ArrayList<OInfoToyKit> kits = new ArrayList<OInfoToyKit>();
		for (int i = 0; i < config.toyKits.size(); i++) {
			OInfoToyKit info = config.toyKits.get(i);
			if (info.toyId == toyId) {
				kits.add(info);
			}
		}

		return kits;
	}

	@Override
	public OInfoToy getToyInfoById(int tid) {
		for (int i = 0; i < config.toys.size(); i++) {
			OInfoToy toy = config.toys.get(i);
			if (toy.id == tid)
				return toy;
		}
		return null;
	}

	@Override
	public OInfoSkill getSkillInfoById(int skillId) {
		for (int index = 0; index < config.skill.size(); index++) {
			OInfoSkill skill = config.skill.get(index);
			if (skill.id == skillId)
				return skill;
		}

		return null;
	}


	@Override
	public OInfoToyKit getInfoToyKit(int tid) {
		for (int i = 0; i < config.toyKits.size(); i++) {
			OInfoToyKit kit = config.toyKits.get(i);
			if (kit.id == tid) {
				return kit;
			}
		}
		return null;
	}

	/**
	 * kitId must name an existing kit whose toyId names an existing toy, or a NullPointerException
	 * follows. The display name is the toy name followed directly by the kit name, with no
	 * separator.
	 */
	public ToyDropInfo buildBossKit(int kitId) {
		OInfoToyKit kitObj = getInfoToyKit(kitId);
		OInfoToy toyObj = getToyInfoById(kitObj.toyId);
		return new ToyDropInfo(kitObj.id, kitObj.kitId,
				toyObj.id, toyObj.toyModel, toyObj.name + kitObj.name);
	}

	@Override
	public OInfoMap getMapInfoById(int mapId) {
		for (int i = 0; i < config.map.size(); i++) {
			OInfoMap info = config.map.get(i);
			if (info.id == mapId) {
				return info;
			}
		}
		return null;
	}

	@Override
	public OInfoLevel getLevelInfoById(int levelId) {
		for (int i = 0; i < config.level.size(); i++) {
			OInfoLevel info = config.level.get(i);
			if (info.id == levelId) {
				return info;
			}
		}
		return null;
	}

	@Override
	public ArrayList<OInfoLevel> getLevelsByMapId(int mapId) {
		ArrayList<OInfoLevel> result = new ArrayList<OInfoLevel>();
		for (int i = 0; i < config.level.size(); i++) {
			OInfoLevel info = config.level.get(i);

			if (info.mapId == mapId) {
				result.add(info);
			}
		}

		return result;
	}

	@Override
	public OInfoStoreItem getInfoStoreItem(int storeId) {
		for (int i = 0; i < config.store.size(); i++) {
			OInfoStoreItem info = config.store.get(i);
			if (info.id == storeId) {
				return info;
			}
		}

		return null;
	}

	@Override
	public String getItemName(OUserItem userItem) {
		String data = null;
		switch (userItem.type) {
		case MapTypeConstants.CODE_13 :
			OInfoSkill skillItem = getSkillInfoById(userItem.tid);
			 data = skillItem.name;
			 break;
			 
		case (MapTypeConstants.CODE_14) :
			OInfoToy infoToy = getToyInfoById(userItem.tid);
			data = infoToy.name;
			break;

		case MapTypeConstants.CODE_15 :
			OInfoToyKit infoToyKit = getInfoToyKit(userItem.tid);
			OInfoToy toy = getToyInfoById(infoToyKit.toyId);
			data = toy.name + infoToyKit.name;
			break;
		
		case MapTypeConstants.CODE_11 :
			data = "";
			break;

		}
		return data;
	}
	
	
	@Override
	public OInfoToyLevel getToyLevelInfo(int toyId, int toyLevel) {
		OInfoToy infoToy = getToyInfoById(toyId);
		for (int i = 0; i < config.toyLevel.size(); i++) {
			OInfoToyLevel info = config.toyLevel.get(i);

			if (info.id == infoToy.powerLevelId && info.level == toyLevel) {
				return info;
			}
		}
		return null;
	}

	@Override
	public ArrayList<ToyUpgradeInfo> getFightToyList() {
		ArrayList<OUserToy> toyList = this.user.inventory.toys;

		ArrayList<ToyUpgradeInfo> result = new ArrayList<ToyUpgradeInfo>();
		for (int i = 0; i < toyList.size(); i++) {
			OUserToy toy = toyList.get(i);
			if (toy.state == ToyStateConstants.CODE_45) {
				ToyUpgradeInfo vo = toToyVo(toy);
				result.add(vo);
			}
		}
		return result;
	}

	@Override
	public ToyUpgradeInfo toToyVo(OUserToy userToy) {
		// userToy.id is used as the toy template id for the config lookup.
		int toyId = userToy.id;
		OInfoToy infoToy = getToyInfoById(toyId);
		ToyUpgradeInfo vo = new ToyUpgradeInfo();
		vo.toyId = infoToy.id; // id
		vo.toyName = infoToy.name; // 名称
		vo.toyDesc = infoToy.desc; // description
		vo.quality = infoToy.toyQuality;
		vo.rate = infoToy.toyModel; // model

		vo.maxLevel = userToy.state; // 对应UserToy状态
		vo.level = userToy.level; // 当前所在级别

		vo.currentLevel = getToyLevelInfo(toyId, userToy.level);
		vo.nextLevel = getToyLevelInfo(toyId, userToy.level + 1);

		// levelScores gets one zero slot per kit of this toy, so three kits give {0, 0, 0}.
		ArrayList<OInfoToyKit> kits = getToyKitsByToyId(infoToy.id);
		vo.levelScores = new int[kits.size()];
		for (int i = 0; i < kits.size(); i++) {
			vo.levelScores[i] = 0;
		}

		return vo;
	}

	/**
	 * Returns the first item with that tid regardless of its type, or null when none matches.
	 */
	protected OUserItem findUserItemByTid(ArrayList<OUserItem> list, int tid) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).tid == tid)
				return list.get(i);
		}
		return null;
	}

	/**
	 * Counts the user's level records whose star value is exactly 3.
	 */
	protected int countThreeStarLevels() {
		int count = 0;
		for (int i = 0; i < user.map.levels.size(); i++) {
			if (user.map.levels.get(i).star == 3) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The user's progress on a level, or null when the level is not reached yet.
	 */
	protected OUserLevel getUserLevel(int levelId) {
		for (int i = 0; i < user.map.levels.size(); i++) {
			if (user.map.levels.get(i).id == levelId) {
				return user.map.levels.get(i);
			}
		}
		return null;
	}

	/**
	 * Uses the same first-match scan over config.mapIcon and returns null for an unknown id.
	 */
	protected OInfoMapIcon getMapIconById(int iconId) {
		for (int i = 0; i < config.mapIcon.size(); i++) {
			OInfoMapIcon icon = config.mapIcon.get(i);
			if (icon.id == iconId)
				return icon;
		}
		return null;
	}

	// 按掉落率从该玩偶的能量包中随机选取一个
	protected OInfoToyKit randomKitByDropRate(int toyId) {
		// draw lies in 0..10000 after rounding. Each kit's dropRate is subtracted in turn until
		// draw fits under one: with rates 3000 and 7000, a draw of 4500 passes the first (leaving
		// 1500) and picks the second. Rates summing below draw, or a toy with no kits, give null.
		long draw = Math.round(Math.random() * 10000);

		ArrayList<OInfoToyKit> list = getToyKitsByToyId(toyId);
		for (int i = 0; i < list.size(); i++) {
			OInfoToyKit info = list.get(i);
			if (draw <= info.dropRate) {
				return info;
			}
			draw -= info.dropRate;
		}
		return null;
	}
}
