/*
 * Builds world-map display data from the static config and the player's map progress held by the
 * base model. It produces icons with their unlock state, six flags derived from the count of
 * unlocked maps, and footprint markers along unlocked paths up to the current level.
 */
package cn.bravelin.p2.model;

import cn.bravelin.p2.model.model.DefaultGameModel;
import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoMapIcon;
import cn.bravelin.p2.model.vo.OKeyPoint;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.model.vo.OUser;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo2.FooterInfo;
import cn.bravelin.p2.model.vo2.MapIconInfo;

import java.util.ArrayList;

public class MapModel extends DefaultGameModel implements MapDataSource {

	/**
	 * 构造函数
	 * 
	 * @param config 配置信息
	 * @param user 用户数据
	 */
	public MapModel(OConfig config, OUser user) {
		super(config, user);
	}

	@Override
	public ArrayList<MapIconInfo> getMapIcons() {
		countThreeStarLevels();

		ArrayList<MapIconInfo> infos = new ArrayList<MapIconInfo>();
		for (int i = 0; i < config.mapIcon.size(); i++) {
			OInfoMapIcon infoMapIcon = config.mapIcon.get(i);
			MapIconInfo mapIconInfo = new MapIconInfo(infoMapIcon,
					user.map.unlockIconIds.indexOf(infoMapIcon.id) > -1);
			infos.add(mapIconInfo);
		}

		return infos;
	}

	@Override
	public ArrayList<Boolean> getUnlockFlags() {
		ArrayList<Boolean> unLocks = new ArrayList<Boolean>();
		for (int i = 0; i < 6; i++) {
			// Entry i is true once i reaches the unlocked-map count; two unlocked maps give false,
			// false, true, true, true, true.
			unLocks.add(i >= user.map.unlockMapIds.size());
		}
		return unLocks;
	}

	@Override
	public ArrayList<FooterInfo> getPathPoints() {
		// The last entry of the player's level list is taken as the current level, so that list
		// must not be empty.
		OUserLevel curUserLevel = user.map.levels.get(user.map.levels.size() - 1);
		ArrayList<FooterInfo> footerInfos = new ArrayList<FooterInfo>();
		boolean reachedCurrentLevel = false;
		for (int i = 0; i < user.map.unlockMapIds.size(); i++) {
			OInfoMap infoMap = getMapInfoById(user.map.unlockMapIds.get(i));
			OKeyPoint keyPoint = null;
			OPoint point = null;
			OPoint prevPoint = null;
			for (int j = 0; j < infoMap.path.size(); j++) {
				keyPoint = null;
				for (int k = 0; k < infoMap.keyPoints.size(); k++) {
					if (infoMap.keyPoints.get(k).index == j) {
						keyPoint = infoMap.keyPoints.get(k);
						break;
					}
				}
				point = infoMap.path.get(j);
				if (keyPoint != null) {
					// Reaching the current level's key point ends both loops; other key points add
					// no footprint but still become prevPoint.
					if (curUserLevel.id == keyPoint.value) {
						reachedCurrentLevel = true;
						break;
					}
				} else {
					if (prevPoint != null && keyPoint == null) {
						FooterInfo fi = new FooterInfo(point.x, point.y);
						// Heading in radians from the previous point; from (0,0) to (3,4),
						// atan2(4,3) gives about 0.927.
						fi.angle = (float) Math.atan2(point.y - prevPoint.y, point.x - prevPoint.x);
						footerInfos.add(fi);
					}
				}
				prevPoint = point;
			}

			if (reachedCurrentLevel) {
				break;
			}
		}

		return footerInfos;
	}

}
