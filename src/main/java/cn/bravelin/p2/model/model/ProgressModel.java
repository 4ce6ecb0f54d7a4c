/*
 * Tracks the user's progress in user.map: the reached levels with their stars, best scores and
 * daily play counts, the current level, and the opened maps and map boxes. finishLevel is the main
 * path: it records a play, turns a win into stars, diamonds and a kit drop, and calls winLevel,
 * which opens follower levels through preLevelId. Store products reach the same state through
 * applyStoreReward and applyStoreUnlock. The map queries read config.map and config.level
 * alongside this state to place levels and tell the map screen what to draw.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoMapIcon;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OInfoToyKit;
import cn.bravelin.p2.model.vo.OKeyPoint;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.model.vo.OUser;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.model.vo.OUserMap;
import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.MapLevelInfo;

import java.util.ArrayList;

/**
 * The user's way across the maps. user.map.levels holds the levels reached, in order; the last is
 * the current level. Winning a level opens the level whose preLevelId is its id. Maps open in id
 * order (1, 2, ...); 2001 with the map id announces one, 2002 an opened map box.
 */
public class ProgressModel extends DefaultGameModel {

	// plays of one level per day; product 6 buys 8 more
	private static final int DAILY_PLAYS = 8;

	public ProgressModel(OConfig config, OUser user) {
		super(config, user);
	}

	public OUserMap getUserMap() {
		return user.map;
	}

	/**
	 * The current level's id: the last level reached.
	 */
	public int getCurrentLevelId() {
		// winLevel moves this forward each time it opens a new level, including through the store
		// unlock.
		return user.map.currentLevelId;
	}

	/**
	 * Gold medals: the levels won with three stars.
	 */
	public int getThreeStarCount() {
		return countThreeStarLevels();
	}

	private int getBossToyId(OInfoLevel inLevel) {
		// Null and empty lists both mean no boss, 0; only the first boss toy is used.
		if (inLevel.rewardBossToyIds == null || inLevel.rewardBossToyIds.isEmpty()) {
			return 0;
		}
		return inLevel.rewardBossToyIds.get(0);
	}

	/**
	 * A reached level with its plays of today; DataCenter adds the toys in battle.
	 */
	public ChallengeInfo startChallenge(int inLevelId) {
		OInfoLevel level = getLevelInfoById(inLevelId);
		// The level must be reached: playTimes and stars are read from this row without a null
		// check.
		OUserLevel userLevel = getUserLevel(inLevelId);
		ChallengeInfo info = new ChallengeInfo();
		info.levelId = inLevelId;
		info.levelType = level.levelType;
		info.mapData = level.trackUIJson;
		info.playTimes = userLevel.dailyCount;
		// The limit is only reported here; nothing in this class stops a ninth play.
		info.maxTimes = DAILY_PLAYS;
		info.stars = userLevel.star;
		info.skills = new ArrayList<OInfoSkill>();
		for (int i = 0; i < level.skillIds.size(); i++) {
			// Skill rows are looked up by id, in the level's own order.
			info.skills.add(getSkillInfoById(level.skillIds.get(i)));
		}
		info.bossToyId = getBossToyId(level);
		info.startCount = level.toolNum;
		// toys stays null and code stays 0 in what is returned.
		return info;
	}

	/**
	 * Counts the play and keeps the best score. A win gets one star, one more for each further
	 * targetScores threshold reached, the diamonds of the level's rewards, a random kit of a boss
	 * toy completed in the level, and opens the next level.
	 */
	public GameResult finishLevel(OUserLevelResult inResult) {
		OInfoLevel level = getLevelInfoById(inResult.levelId);
		OUserLevel userLevel = getUserLevel(inResult.levelId);
		GameResult result = new GameResult();
		result.levelId = inResult.levelId;
		result.isWin = inResult.isWin;
		result.score = inResult.score;
		result.scoreThresholds = level.targetScores;
		result.coinNum = inResult.finishCoinNum;

		// Counted before the win check, so a loss also uses a daily play and can still raise
		// bestScore.
		userLevel.dailyCount++;
		userLevel.bestScore = Math.max(userLevel.bestScore, inResult.score);
		if (inResult.isWin) {
			// Index 0 of targetScores is never tested, so any win is one star. With thresholds
			// 100, 200, 300 and score 250, i = 1 gives 2 stars and i = 2 leaves it at 2.
			result.starCount = 1;
			for (int i = 1; i < 3; i++) {
				if (inResult.score >= level.targetScores.get(i)) {
					result.starCount = i + 1;
				}
			}
			for (int i = 0; i < level.rewards.size(); i++) {
				OUserItem item = level.rewards.get(i);
				// Only diamond rewards (type 11) are summed; result.coinNum only reports them, and
				// nothing here adds them to the wallet.
				if (item.type == 11) {
					result.coinNum += item.getQuantity();
				}
			}
			if (inResult.finishBossToyId > 0) {
				OInfoToyKit kit = randomKitByDropRate(inResult.finishBossToyId);
				// A null kit means none was drawn, and dropToy then stays unset.
				if (kit != null) {
					result.dropToy = buildBossKit(kit.id);
				}
			}
			// Runs last so that the stars just worked out are the ones stored.
			winLevel(userLevel, result.starCount);
		}
		return result;
	}

	// keeps the best stars and opens the next level, which becomes the current one
	private void winLevel(OUserLevel inLevel, int inStars) {
		// Stars never drop on a weaker replay.
		inLevel.star = Math.max(inLevel.star, inStars);
		for (int i = 0; i < config.level.size(); i++) {
			OInfoLevel next = config.level.get(i);
			// Every level whose preLevelId is this one opens; with several, the last in config
			// order becomes current. A level already reached is skipped, so winning again adds
			// nothing.
			if (next.preLevelId == inLevel.id && getUserLevel(next.id) == null) {
				OUserLevel userLevel = new OUserLevel();
				userLevel.id = next.id;
				user.map.levels.add(userLevel);
				user.map.currentLevelId = next.id;
			}
		}
	}

	/**
	 * Plays are counted per day.
	 */
	public void resetDaily() {
		for (int i = 0; i < user.map.levels.size(); i++) {
			// Only reached levels have a count to clear.
			user.map.levels.get(i).dailyCount = 0;
		}
	}

	/**
	 * Product 6: the level's plays of today are free again.
	 */
	public Object applyStoreReward(int inLevelId) {
		OUserLevel userLevel = getUserLevel(inLevelId);
		// Clearing the count gives back all 8 plays, however many were used.
		userLevel.dailyCount = 0;
		return userLevel;
	}

	/**
	 * Product 7, the gold pass: the level counts as won with three stars at its top threshold.
	 */
	public void applyStoreUnlock(int inLevelId) {
		OUserLevel userLevel = getUserLevel(inLevelId);
		// Example: thresholds 100, 200, 300 raise a bestScore of 150 to 300; a higher bestScore
		// stays.
		userLevel.bestScore = Math.max(userLevel.bestScore,
				getLevelInfoById(inLevelId).targetScores.get(2));
		winLevel(userLevel, 3);
	}

	/**
	 * True when every map is open.
	 */
	public boolean isMapCompleted() {
		// Maps open one at a time by id, so the number open shows how far the user has got.
		return user.map.unlockMapIds.size() >= config.map.size();
	}

	/**
	 * Opens the next map and returns its id, or 2001 when none is left.
	 */
	public int unlockNextMap() {
		// With maps 1 and 2 open the next id is 3; when config has no map 3, nothing changes.
		int mapId = user.map.unlockMapIds.size() + 1;
		if (getMapInfoById(mapId) == null) {
			return 2001;
		}
		user.map.unlockMapIds.add(mapId);
		user.map.currentMapId = mapId;
		EventCenter.dispatch(2001, mapId);
		return mapId;
	}

	/**
	 * Opens a map box once: its config row, or null when it was open already.
	 */
	public OInfoMapIcon openMapBox(int inIconId, boolean inHasAd) {
		if (user.map.unlockIconIds.indexOf(inIconId) > -1) {
			return null;
		}
		// Recorded before the event, so listeners of 2002 already see the box open.
		user.map.unlockIconIds.add(inIconId);
		EventCenter.dispatch(2002);
		return getMapIconById(inIconId);
	}

	/**
	 * 1 when the map box is open, else 0.
	 */
	public int getIconState(int inIconId) {
		return user.map.unlockIconIds.indexOf(inIconId) > -1 ? 1 : 0;
	}

	/**
	 * The stars of a level reached, else 0.
	 */
	public int getPointState(int inPointId, int inMapId) {
		OUserLevel userLevel = getUserLevel(inPointId);
		return userLevel == null ? 0 : userLevel.star;
	}

	/**
	 * The map key point whose value is inId: a level id, or a level mode (61, 62) for
	 * getPointLinks.
	 */
	public OKeyPoint getKeyPoint(int inId) {
		for (int i = 0; i < config.map.size(); i++) {
			ArrayList<OKeyPoint> keyPoints = config.map.get(i).keyPoints;
			for (int j = 0; j < keyPoints.size(); j++) {
				// Maps are searched in config order and the first match wins, so a value on two
				// maps resolves to the earlier one.
				if (keyPoints.get(j).value == inId) {
					return keyPoints.get(j);
				}
			}
		}
		return null;
	}

	/**
	 * Where a level sits on its map.
	 */
	public OPoint getPoint(int inId) {
		OKeyPoint keyPoint = getKeyPoint(inId);
		for (int i = 0; keyPoint != null && i < config.map.size(); i++) {
			OInfoMap map = config.map.get(i);
			if (map.keyPoints.indexOf(keyPoint) > -1) {
				// keyPoint.index is a position in the owning map's path list.
				return map.path.get(keyPoint.index);
			}
		}
		return null;
	}

	/**
	 * A copy of the key point's value2 (LevelGenerator clears the list it gets). Called with a level
	 * mode, it is the part list of a toy unit: one positive id per slot.
	 */
	public ArrayList<Integer> getPointLinks(int inId) {
		// Without the copy, the caller's clearing would empty the config's own list for every
		// later call.
		return new ArrayList<Integer>(getKeyPoint(inId).value2);
	}

	/**
	 * Every level of the config, in config order. State 1 reached, 2 not reached, 3 on a map not
	 * open yet.
	 */
	public ArrayList<MapLevelInfo> getMapLevels() {
		ArrayList<MapLevelInfo> infos = new ArrayList<MapLevelInfo>();
		for (int i = 0; i < config.level.size(); i++) {
			OInfoLevel level = config.level.get(i);
			OUserLevel userLevel = getUserLevel(level.id);
			MapLevelInfo info = new MapLevelInfo();
			info.id = level.id;
			info.kind = level.levelType;
			info.bossToyId = getBossToyId(level);
			// A level on a locked map gets 3 even when it was reached.
			if (user.map.unlockMapIds.indexOf(level.mapId) == -1) {
				info.state = 3;
			} else {
				info.state = userLevel == null ? 2 : 1;
			}
			if (userLevel != null) {
				info.stars = userLevel.star;
				info.cleared = userLevel.star > 0;
			}
			// Only the current level's button gets the arrow.
			info.showArrow = level.id == user.map.currentLevelId;
			infos.add(info);
		}
		return infos;
	}
}
