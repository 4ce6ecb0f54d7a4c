/*
 * Declares the map-progress contract. finishLevel takes an OUserLevelResult and returns a
 * GameResult, and startChallenge returns a ChallengeInfo for an id. The remaining methods expose
 * point ids per map, points, key points, and integer states for points and icons.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OInfoMapIcon;
import cn.bravelin.p2.model.vo.OKeyPoint;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.model.vo.OUserMap;
import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.MapLevelInfo;

import java.util.ArrayList;

/**
 * Map progress and layout queries.
 */
public interface MapModel {
	ChallengeInfo startChallenge(int id);

	ArrayList<MapLevelInfo> getMapInfoList();



	int unlockNextMap();

	public boolean isMapCompleted();


	public int getCurrentLevelId();


	public OUserMap getUserMap();

	/**
	 * Point state needs both the point id and the map id, whereas getIconState takes only the icon
	 * id.
	 */
	int getPointState(int pointId, int mapId);

	public OInfoMapIcon openMapBox(int iconId, boolean hasAd);

	GameResult finishLevel(OUserLevelResult result);

	int getIconState(int iconId);

	OPoint getPoint(int pointIndex);

	OKeyPoint getKeyPoint(int pointIndex);

	ArrayList<Integer> getPointIds(int mapId);
}
