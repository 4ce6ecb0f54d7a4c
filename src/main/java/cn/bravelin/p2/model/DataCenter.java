/*
 * Central game state: it owns the player record and five models that share that record and the
 * parsed config, and it answers the UI's queries by delegating to them. The constructor registers
 * the static instance and starts a config version request, whose callback calls loadData; until
 * then the models are null. Every change to owned items ends in saveUser, which stores the whole
 * record as one serialized string, and most changes then dispatch an event. Purchase results from
 * the SDK arrive through onSdkMessage and are processed on the next update call.
 */
package cn.bravelin.p2.model;

import android.os.Message;

import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.utils.Logger;
import cn.bravelin.engine.utils.TimeUtil;
import cn.bravelin.p2.model.api.cfg.NewVersion;
import cn.bravelin.p2.model.api.level.Record;
import cn.bravelin.p2.model.api.store.BuyMysteryItem;
import cn.bravelin.p2.model.api.store.GetMysteryList;
import cn.bravelin.p2.model.api.usr.AcceptDailyReward;
import cn.bravelin.p2.model.api.usr.CreateRole;
import cn.bravelin.p2.model.api.usr.GetDailyRewards;
import cn.bravelin.p2.model.api.usr.GetGift;
import cn.bravelin.p2.model.constant.EventNameConstants;
import cn.bravelin.p2.model.constant.SdkParams;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.model.BasicModel;
import cn.bravelin.p2.model.model.DefaultGameModel;
import cn.bravelin.p2.model.model.InfoQueryModel;
import cn.bravelin.p2.model.model.ProgressModel;
import cn.bravelin.p2.model.model.StoreDataModel;
import cn.bravelin.p2.model.vo.OCache;
import cn.bravelin.p2.model.vo.OCacheGift;
import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoMapIcon;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.model.vo.OInfoToy;
import cn.bravelin.p2.model.vo.OInfoToyKit;
import cn.bravelin.p2.model.vo.OKeyPoint;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.model.vo.OUser;
import cn.bravelin.p2.model.vo.OUserDailyReward;
import cn.bravelin.p2.model.vo.OUserInventory;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.model.vo.OUserMap;
import cn.bravelin.p2.model.vo.OUserStat;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.model.vo2.FooterInfo;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.MapIconInfo;
import cn.bravelin.p2.model.vo2.MapLevelInfo;
import cn.bravelin.p2.model.vo2.ToyDropInfo;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.p2.util.PayUtil;

import com.celtgame.sdk.GameSdk;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DataCenter implements UserModel, InfoQueryModel, GiftCache, MapDataSource, IServiceModel {

	/**
	 * Holds server data for one load (gifts, daily rewards); loadData replaces it, so anything
	 * fetched before a reload is dropped.
	 */
	OCache cache;

	protected MapModel mapModel;
	protected BasicModel basicModel;
	protected ProgressModel progressModel;
	protected DefaultGameModel infoModel;
	protected StoreDataModel storeModel;

	protected float elapsedTime;
	/**
	 * SDK message code waiting for the next update; 0 means none.
	 */
	private int pendingSdkEvent;

	/**
	 * Set by the constructor, so the last DataCenter built is the one this field holds.
	 */
	public static DataCenter instance = null;

	/**
	 * Storage key of the serialized player record; loadData reads only this key.
	 */
	private static final String SAVE_KEY = "SO_USER_10";

	/**
	 * The player record shared by every model; each model built in loadData is handed this object,
	 * so assigning a new one also requires rebuilding them.
	 */
	OUser oUser;

	public String getUuid() {
		// oUser is null before loadData runs, and uuid stays null until it is assigned after role
		// creation.
		if (oUser == null) {
			return null;
		}
		return this.oUser.uuid;
	}

	public DataCenter() {

		// The field is set before the request starts, so it already points here while no data is
		// loaded yet.
		instance = this;
		checkNewVersion();
	}

	public void loadData(JSONObject inData) {
		try {
			// A fresh cache on every load, discarding any gift and daily reward lists fetched
			// earlier.
			cache = new OCache();
			OConfig oCfg = new OConfig();

			// A missing or malformed cfg throws JSONException, which skips everything below and
			// leaves the earlier models in place.
			oCfg.unserialize(inData.getJSONObject("cfg"));


			String savedUser = SharedObject.getString(SAVE_KEY);
			// A null or empty saved string is treated as a first run.
			if ((savedUser != null) && (savedUser.length() != 0)) {
				oUser = new OUser();
				try {
					oUser.unserializeWithException(savedUser);
					Logger.log("DataCenter::SO_USER::Success>>"
							+ savedUser);
				} catch (Exception e) {
					Logger.log("DataCenter::SO_USER::Failed>>" + e);
					// A record that fails to parse is replaced by a default user, and the next
					// saveUser overwrites the stored string.
					oUser = createDefaultUser(oCfg);
				}
			} else {
				oUser = createDefaultUser(oCfg);
			}
			// All five models receive the same config and user objects, so changes made through
			// one are visible to the others.
			basicModel = new BasicModel(oCfg, oUser);
			infoModel = new DefaultGameModel(oCfg, oUser);
			progressModel = new ProgressModel(oCfg, oUser);
			storeModel = new StoreDataModel(oCfg, oUser);
			mapModel = new MapModel(oCfg, oUser);

			// A saved record may have no stat object; it is created here before the daily check
			// below reads it.
			if (oUser.stat == null) {
				oUser.stat = new OUserStat();
			}
			long now = TimeUtil.now();
			// lastLoginTime 0 marks a new default user, so a new user always takes the new-day
			// path and is saved at once.
			if (oUser.lastLoginTime == 0 || !isSameDay(now, oUser.lastLoginTime, 0)) {
				// new day
				oUser.lastLoginTime = now;
				oUser.stat.hasDailyReward = false;
				oUser.stat.hasFreeGift = false;
				// resetDaily goes through progressModel, so this check must come after the models
				// are built.
				progressModel.resetDaily();
				saveUser();
			}
			
			// Event 102 follows every successful load, including reloads, after the models and
			// daily flags are ready.
			EventCenter.dispatch(102);

			// While uuid is null, every load sends another role creation request with the fixed
			// name.
			if (oUser.uuid == null) {
				createRole("Player");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void saveUser() {
		// Writes the whole record rather than a change set, so the edits every model has made to
		// the shared user are stored together.
		SharedObject.setString(SAVE_KEY, oUser.serialize().toString());
	}

	public boolean hasFreeGift() {
		return oUser.stat.hasFreeGift;
	}

	/**
	 * Builds the starting record. The config must list at least one level, because the first one
	 * becomes the current level.
	 */
	private OUser createDefaultUser(OConfig inCfg) {
		OUser user = new OUser();
		user.uuid = null;
		user.inventory = new OUserInventory();
		user.inventory.toyKits = new ArrayList<OUserItem>();
		// Four starter kits, ids 10013 through 10016, with quantity 1 each.
		for (int i = 10013; i <= 10016; i++)
			user.inventory.toyKits.add(new OUserItem(15, i, 1));
		user.inventory.skills = new ArrayList<OUserItem>();
		for (int i = 0; i < inCfg.skill.size(); i++) {
			// Every configured skill gets an entry: skill 3000 starts at 0 and all others at the
			// SDK default count.
			user.inventory.skills.add(new OUserItem(13,
					inCfg.skill.get(i).id,
					inCfg.skill.get(i).id == 3000 ? 0 : SdkParams
							.getIntForKey(SdkParams.DEFAULT_SKILL_NUM)));
		}

		// a new user starts on the first map's first level
		user.map = new OUserMap();
		user.map.currentMapId = 1;
		user.map.currentLevelId = inCfg.level.get(0).id;
		user.map.unlockMapIds = new ArrayList<Integer>();
		user.map.unlockMapIds.add(user.map.currentMapId);
		user.map.unlockIconIds = new ArrayList<Integer>();
		user.map.levels = new ArrayList<OUserLevel>();
		OUserLevel firstLevel = new OUserLevel();
		firstLevel.id = user.map.currentLevelId;
		user.map.levels.add(firstLevel);
		user.buyGiftIds = new ArrayList<Integer>();

		user.inventory.toys = new ArrayList<OUserToy>();
		OInfoLevel oInfoLevel;
		for (int i = 0; i < inCfg.level.size(); i++) {
			oInfoLevel = inCfg.level.get(i);
			if (oInfoLevel.rewardBossToyIds != null) {
				for (int j = 0; j < oInfoLevel.rewardBossToyIds.size(); j++) {
					
					int toyId = oInfoLevel.rewardBossToyIds.get(j);
					// Every boss reward toy of every level is listed from the start; toys whose
					// level lies on the starting map get state 42, and the rest get state 0.
					user.inventory.toys.add(new OUserToy(toyId, 1, oInfoLevel.mapId == user.map.currentMapId ? 42 : 0));
				}
			}
		}
		user.inventory.claws = new ArrayList<OUserItem>();
		user.inventory.wallet = new ArrayList<OUserItem>();
		// The coin item is type 11, id 111, the same pair that buySkill and buyClaw check and
		// charge.
		user.inventory.wallet.add(newItem(11, 111,
				SdkParams.getIntForKey(SdkParams.DEFAULT_COIN_NUM)));

		// Zero forces the new-day branch in loadData.
		user.lastLoginTime = 0L;

		return user;
	}

	private OUserItem newItem(int inType, int inId, int inQuantity) {
		return new OUserItem(inType, inId, inQuantity);
	}

	@Override
	public int getCoinNum() {
		return this.basicModel.getCoinNum();
	}

	/**
	 * The owned count of a skill.
	 */
	@Override
	public int getItemCountById(int inSkillId) {
		// findUserItem never returns null, so a skill the user does not own gives 0.
		return findUserItem(13, inSkillId).getQuantity();
	}

	/**
	 * The gold medals: levels won with three stars. Map boxes and maps compare it with unlockStar.
	 */
	@Override
	public int getClawCount() {
		return this.progressModel.getThreeStarCount();
	}

	@Override
	public int getToyNum() {
		return this.basicModel.getToyNum();
	}

	@Override
	public int getKitNum() {
		return this.basicModel.getKitNum();
	}

	@Override
	public ArrayList<OUserItem> getToyKitItems(int inToyId) {
		 return this.basicModel.getToyKitItems(inToyId);
	}

	@Override
	public ArrayList<OUserItem> getSkillItems() {
		 return this.basicModel.getSkillItems();
	}

	@Override
	public ArrayList<OInfoToyKit> getToyKitsByToyId(int inToyId) {
		 return this.infoModel.getToyKitsByToyId(inToyId);
	}

	@Override
	public ArrayList<ToyUpgradeInfo> getToyInfoList() {
		 return this.basicModel.getToyInfos();
	}

	@Override
	public ToyUpgradeInfo getFightToyInfo() {
		 return this.basicModel.getFightToyInfo();
	}

	@Override
	public ArrayList<ToyUpgradeInfo> getToyInfoList(boolean inQuality21,
			boolean inQuality22, boolean inQuality23) {
		 return this.basicModel.filterToyInfos(inQuality21, inQuality22, inQuality23);
	}

	@Override
	public OUserItem findUserItem(int inEntityType, int inEntityId) {
		// A missing item yields a zero-quantity placeholder that this method does not store, so
		// changing the placeholder does not alter the inventory.
		OUserItem item = this.basicModel.getItem(inEntityType, inEntityId);
		if (item == null)
			item = new OUserItem(inEntityType, inEntityId, 0);
		return item;
	}

	@Override
	public boolean hasItem(int inEntityType, int inEntityId) {
		return this.basicModel.hasItem(inEntityType, inEntityId);
	}

	@Override
	public boolean hasItem(int inEntityType, int inEntityId, int inQuantity) {
		return this.basicModel.hasEnough(inEntityType, inEntityId, inQuantity);
	}

	@Override
	public void consumeItem(int inEntityType, int inEntityId, int inQuantity) {
		this.basicModel.consumeItem(inEntityType, inEntityId, inQuantity);
	}

	@Override
	public int useSkill(int inSkillId) {
		 return this.basicModel.useSkill(inSkillId);
	}

	@Override
	public boolean canUpgradeToy(int inToyId) {
		return this.basicModel.canUpgradeToy(inToyId);
	}

	@Override
	public int upgradeToy(int inToyId) {
		// Saves whatever the returned code is, unlike installToy and setToyInBattle, which save
		// only on 0.
		int code = this.basicModel.upgradeToy(inToyId);
		saveUser();
		return code;
	}

	@Override
	public int installToy(int inToyId) {
		int code = this.basicModel.installToy(inToyId);
		if (code == 0)
			saveUser();
		return code;
	}

	@Override
	public int setToyInBattle(int inToyId, boolean inFight) {
		int code = this.basicModel.setToyInBattle(inToyId, inFight);
		if (code == 0)
			saveUser();
		return code;
	}

	@Override
	public ArrayList<ToyUpgradeInfo> getFightToyInfos() {
		 return this.basicModel.getFightToyInfos();
	}

	@Override
	public ToyUpgradeInfo toToyVo(OUserToy inOUserToy) {
		
		ToyUpgradeInfo toyInfo = this.basicModel.toToyVo(inOUserToy);
		ArrayList<OUserItem> kitItems = getToyKitItems(toyInfo.toyId);
		for (int i = 0; i < kitItems.size(); i++) {

			OUserItem item = kitItems.get(i);
			if (item != null) {
				// Each owned kit writes its quantity into levelScores at kitId - 1: a kit with
				// kitId 3 and quantity 1 sets levelScores[2] to 1. Null entries leave their slot
				// unchanged.
				toyInfo.levelScores[(getInfoToyKit(item.tid).kitId - 1)] = item
						.getQuantity();
			}
		}

		return toyInfo;
	}

	@Override
	public int getOwnedKitCount(int inToyId) {
		 return this.basicModel.getOwnedKitCount(inToyId);
	}

	@Override
	public OUserToy getUserToy(int inToyId) {
		 return this.basicModel.getUserToy(inToyId);
	}

	@Override
	public int buySkill(int inSkillId) {
		// The price is read from the SDK params on each call. If coins fall short, 1001 is
		// returned and nothing is charged; otherwise the code comes from basicModel.buySkill.
		int price = SdkParams.getIntForKey(SdkParams.PRICE_SKILL);
		int code;
		if (this.basicModel.hasEnough(11, 111, price)) {
			this.basicModel.consumeItem(11, 111, price);
			code = this.basicModel.buySkill(inSkillId);
			saveUser();
			GameSdk
					.getInstance()
					.onBuy(StatKeys.getItemKey(13, inSkillId), 1, price);
		} else {
			code = 1001;
		}
		return code;
	}

	@Override
	public int buyClaw() {
		// Charges PRICE_CLAW_0 coins, reports the purchase and returns 0; if coins fall short it
		// returns 1001 and charges nothing.
		int price = SdkParams.getIntForKey(SdkParams.PRICE_CLAW_0);
		int code;
		if (this.basicModel.hasEnough(11, 111, price)) {
			this.basicModel.consumeItem(11, 111, price);
			GameSdk.getInstance().onBuy(StatKeys.getItemKey(16, 21),
					1, price);
			code = 0;
		} else {
			code = 1001;
		}
		return code;
	}

	@Override
	public OInfoSkill getSkillInfoById(int inId) {

		return this.infoModel.getSkillInfoById(inId);
	}

	@Override
	public OInfoToy getToyInfoById(int inId) {

		return this.infoModel.getToyInfoById(inId);
	}

	@Override
	public OInfoToyKit getInfoToyKit(int inId) {

		return this.infoModel.getInfoToyKit(inId);
	}

	@Override
	public OInfoMap getMapInfoById(int inId) {

		return this.infoModel.getMapInfoById(inId);
	}

	@Override
	public OInfoLevel getLevelInfoById(int inId) {

		return this.infoModel.getLevelInfoById(inId);
	}

	@Override
	public ArrayList<OInfoLevel> getLevelsByMapId(int inMapId) {
		return this.infoModel.getLevelsByMapId(inMapId);
	}

	@Override
	public OInfoStoreItem getInfoStoreItem(int inId) {
		return this.infoModel.getInfoStoreItem(inId);
	}

	/**
	 * Reads the version from the bundled config asset on every call, never from downloaded data,
	 * and returns 0 if the field is missing.
	 */
	final int getConfigVersion() {
		int version = 0;
		try {
			version = ((JSONObject) AssetStore.load("bravelin/config.json"))
					.getInt("version");
		} catch (JSONException e) {
			Logger.log("DataCenter::getConfigVersion>>" + version);
		}
		return version;
	}

	@Override
	public void checkNewVersion() {
		// ConfigFetchCallback receives the result and calls loadData with either the response or
		// the bundled config.
		new NewVersion(getConfigVersion(), new ConfigFetchCallback(this));
	}

	@Override
	public void requestMysteryList(boolean showLoading) {
		new GetMysteryList(showLoading, new MysteryListCallback(this));
	}

	@Override
	public void buyMysteryItem(int inId) {
		new BuyMysteryItem(inId, new MysteryBuyCallback(this));
	}

	@Override
	public void createRole(String inName) {
		new CreateRole(inName, new RoleCreateHandler(this));
	}

	@Override
	public void requestGift() {
		new GetGift(new GiftListHandler(this));
	}

	@Override
	public OCacheGift getCacheGift(int inGiftId) {
		// Linear search by id; returns null when the cache has no gift list or no gift matches.
		for (int i = 0; ((cache.gifts != null) && (i < cache.gifts.size())); i++) {
			if ((cache.gifts.get(i)).id == inGiftId) {
				return cache.gifts.get(i);
			}
		}

		return null;
	}

	@Override
	public OCacheGift getAvailableGift() {

		if (cache.gifts != null) {
			Date now = new Date();

			// Hour of day on the device clock in the default time zone, 0 to 23.
			int hour = now.getHours();

			// Gifts are checked in list order and the first eligible one is returned; gifts whose
			// id is in buyGiftIds are skipped.
			for (int j = 0; j < cache.gifts.size(); j++) {
				OCacheGift gift = cache.gifts.get(j);
				if (-1 == oUser.buyGiftIds.indexOf(gift.id)) {

					// 82: always offered, 83: offered only within its hour range
					switch (gift.giftType) {
					case 82:
						return gift;
					case 83:
						// The window includes from and excludes to: with from 12 and to 14, the
						// gift is offered at hours 12 and 13 but not at 14. Gift types other than
						// 82 and 83 are never returned.
						if ((gift.from <= hour)
								&& (gift.to > hour)) {
							return gift;
						}
						break;
					}
				}
			}
		}
		return null;
	}

	@Override
	public String getItemName(OUserItem inItem) {
		return this.infoModel.getItemName(inItem);
	}

	@Override
	public OUserMap getUserMap() {
		return this.progressModel.getUserMap();
	}

	@Override
	public int getCurrentLevelId() {
		return this.progressModel.getCurrentLevelId();
	}

	@Override
	public ChallengeInfo startChallenge(int inChallengeId) {
		ChallengeInfo challenge = this.progressModel
				.startChallenge(inChallengeId);
		// Replaces the challenge's toy list with every inventory toy in state 45, converted by
		// basicModel.toToyVo, which leaves out the kit scores that this class's toToyVo adds.
		challenge.toys = new ArrayList<ToyUpgradeInfo>();
		for (int i = 0; i < oUser.inventory.toys.size(); i++) {
			OUserToy toy = oUser.inventory.toys
					.get(i);
			if (toy.state == 45) {
				challenge.toys.add(this.basicModel.toToyVo(toy));
			}
		}

		// In the boss case, code 1001 overrides whatever code progressModel gave the challenge.
		if (isBossLevel(inChallengeId)) {
			challenge.code = 1001;
		}
		GameSdk.getInstance().startLevel(
				StatKeys.levelPrefix
						+ inChallengeId);

		return challenge;
	}

	@Override
	public GameResult finishLevel(OUserLevelResult inLevelResult) {
		GameResult levelResult = this.progressModel.finishLevel(inLevelResult);

		// isBossLevel runs before the rewards are added, so kit 10011 still counts as unowned
		// here; a boss finish replaces any drop with that kit.
		if (isBossLevel(inLevelResult.levelId)) {
			if (inLevelResult.finishBossToyId > 0) {
				levelResult.dropToy = buildBossKit(10011);
			}
		}

		// Coins and the dropped kit are added in one call, then the record is saved once and event
		// 2003 is dispatched.
		ArrayList<OUserItem> rewardItems = new ArrayList<OUserItem>();
		if (levelResult.coinNum > 0) {
			rewardItems.add(new OUserItem(11, 111,
					levelResult.coinNum));
		}

		if (levelResult.dropToy != null) {
			rewardItems.add(new OUserItem(15,
					levelResult.dropToy.id, 1));
		}

		this.basicModel.addItems(rewardItems, EventNameConstants.FINISH_LEVEL);
		saveUser();

		EventCenter.dispatch(2003);

		if (levelResult.isWin) {
			GameSdk.getInstance().finishLevel(
					StatKeys.levelPrefix
							+ inLevelResult.levelId);
		} else {

			GameSdk.getInstance().onCountEvent("");
			GameSdk.getInstance().failLevel(
					StatKeys.levelPrefix
							+ inLevelResult.levelId,
					"score_" + levelResult.score);
		}

		// The level result and the current fight toys are sent as a record after the local state
		// has been saved.
		new Record(inLevelResult,
				getFightToyInfos());

		return levelResult;
	}

	public ToyDropInfo buildBossKit(int kitId) {
		return this.basicModel.buildBossKit(kitId);
	}

	// level 4 hands out the boss kit 10011 until it is owned
	private boolean isBossLevel(int inChallengeId) {
		// All three must hold: challenge id 4, kit 10011 not owned, and toy 1001 not in state 44.
		return (inChallengeId == 4)
				&& (!this.basicModel.hasItem(15, 10011))
				&& (this.basicModel.getUserToy(1001).state != 44);
	}

	@Override
	public boolean isMapCompleted() {
		return this.progressModel.isMapCompleted();
	}

	@Override
	public int unlockNextMap() {
		int mapId = this.progressModel.unlockNextMap();
		// 2001 is treated as no new map: nothing is updated, saved or dispatched, and 2001 is
		// passed back to the caller.
		if (mapId != 2001) {
			this.basicModel.onMapUnlocked(mapId);
			saveUser();
			EventCenter.dispatch(2003);
		}
		return mapId;
	}

	@Override
	public OInfoMapIcon openMapBox(int inIconId, boolean inHasAd) {
		OInfoMapIcon mapIcon = this.progressModel.openMapBox(inIconId,
				inHasAd);

		// A null icon grants nothing. When an ad was watched, doubleRewards doubles the rewards
		// before they are added.
		if (mapIcon != null) {
			ArrayList<OUserItem> rewardItems = inHasAd ? doubleRewards(mapIcon.rewards)
					: mapIcon.rewards;
			this.basicModel.addItems(rewardItems, EventNameConstants.OPEN_BOX);
			saveUser();
			EventCenter.dispatch(2003);
			GameSdk.getInstance().onCountEvent(
					StatKeys.openBoxPrefix + inIconId);
		}

		return mapIcon;
	}

	@Override
	public int getIconState(int inIconId) {
		
		return progressModel.getIconState(inIconId);
	}

	@Override
	public int getPointState(int inPointId, int inMapId) {
		return this.progressModel.getPointState(inPointId, inMapId);
	}

	@Override
	public OKeyPoint getKeyPoint(int inId) {

		return this.progressModel.getKeyPoint(inId);
	}

	@Override
	public OPoint getPoint(int inId) {
		return this.progressModel.getPoint(inId);
	}

	@Override
	public ArrayList<Integer> getPointIds(int inId) {
		return this.progressModel.getPointLinks(inId);
	}

	@Override
	public ArrayList<MapLevelInfo> getMapInfoList() {
		return this.progressModel.getMapLevels();
	}

	@Override
	public void prepareBuy(int inStoreId, int inPendingId) {
		this.storeModel.prepareBuy(inStoreId, inPendingId);
	}

	@Override
	public OInfoStoreItem getCurrentStoreItem() {
		return this.storeModel.getCurrentStoreItem();
	}

	@Override
	public void deliverStoreItem(int inItemId) {
		// Grants the purchased store item and always saves at the end; ids not listed here only
		// trigger the save. pendingItemId, set through prepareBuy, names the target of the
		// purchase, and each case that uses it also clears it.
		switch (inItemId) {
		case 1:
			OInfoStoreItem storeItem = getInfoStoreItem(inItemId);
			this.basicModel.addItems(storeItem.rewards,
					EventNameConstants.STORE_BUY);
			PayUtil.onPaySuccess(this.storeModel.buyItemId);
			EventCenter.dispatch(1003, storeItem);
			// After item 1 is granted, any pending target gets a claw bought and used on it, and
			// then the pending id is cleared.
			if (this.storeModel.pendingItemId > 0) {
				buyClaw();
				useClaw(this.storeModel.pendingItemId);
				this.storeModel.pendingItemId = 0;
			}
			break;
		case 2:
		case 5:
		case 10:
		case 11:
		case 12:
		case 13:
		case 112:
		case 113:
			storeItem = getInfoStoreItem(inItemId);
			this.basicModel.addItems(storeItem.rewards,
					EventNameConstants.STORE_BUY);
			if (inItemId == 10) {
				// Item 10 also sets hasFreeGift; loadData clears the flag on a new day.
				this.oUser.stat.hasFreeGift = true;
			}
			// a gift bought from its window is not offered again
			if ((inItemId == 10 || inItemId == 11) && this.storeModel.pendingItemId > 0) {
				this.oUser.buyGiftIds.add(this.storeModel.pendingItemId);
			}
			PayUtil.onPaySuccess(this.storeModel.buyItemId);
			EventCenter.dispatch(1003, storeItem);
			break;
		case 3:
		case 4:
		case 14:
			storeItem = getInfoStoreItem(inItemId);
			this.basicModel.addItems(storeItem.rewards,
					EventNameConstants.STORE_BUY);
			EventCenter.dispatch(1003, storeItem);
			// Items 3, 4 and 14 grant their rewards and then use a claw on the pending target, if
			// there is one, without buying a claw first.
			if (this.storeModel.pendingItemId > 0) {
				useClaw(this.storeModel.pendingItemId);
				this.storeModel.pendingItemId = 0;
			}
			break;
		case 6:
			// Event 1006 carries whatever applyStoreReward returns for the pending id.
			EventCenter.dispatch(1006,
					this.progressModel.applyStoreReward(this.storeModel.pendingItemId));
			this.storeModel.pendingItemId = 0;
			break;
		case 7:
			this.progressModel.applyStoreUnlock(this.storeModel.pendingItemId);
			EventCenter.dispatch(1007);
			break;
		case 8:
			unlockNextMap();
			break;
		case 9:
			// ids below 100 are daily reward days, the rest map icons
			if (this.storeModel.pendingItemId < 100)
				acceptDailyReward(this.storeModel.pendingItemId, true);
			else
				openMapBox(this.storeModel.pendingItemId, true);
			this.storeModel.pendingItemId = 0;
		}

		saveUser();
	}

	@Override
	public int useClaw(int inItemId) {
		int sts = 0;
		// Ids below 10000 are treated as toy ids, and all others as kit ids.
		if (inItemId < 10000) {
			// a toy id: pick the first kit of that toy the user lacks
			OInfoToyKit oInfoToyKit = findEmptyKit(inItemId);
			// The toy branch recurses once with the first missing kit's id; it returns 1005 when
			// the toy has no missing kit.
			sts = oInfoToyKit == null ? 1005 : useClaw(oInfoToyKit.id);
			
		} else {
			// The claw needed is type 16 with the id set to the quality of the kit's toy: a kit
			// whose toy has quality q uses up one item (16, q). Success returns 0 and dispatches
			// 1008 with the kit id; without such a claw the result is 1006.
			int quality = getKitQuality(inItemId);
			if (hasItem(16, quality)) {
				consumeItem(16, quality, 1);
				this.basicModel.addItem(new OUserItem(15, inItemId, 1),
						EventNameConstants.USE_CLAW);
				saveUser();
				EventCenter.dispatch(1008, inItemId);
			} else {
				sts = 1006;
			}
		}
		return sts;
	}

	public int getKitQuality(int inKitId) {

		return getToyInfoById(getInfoToyKit(inKitId).toyId).toyQuality;
	}

	/**
	 * Matches getToyKitItems and getToyKitsByToyId by index, so both must list a toy's kits in the
	 * same order. The first slot that is null or has quantity 0 wins; the result is null when
	 * every kit is owned.
	 */
	private OInfoToyKit findEmptyKit(int inToyId) {
		ArrayList<OUserItem> kitItems = getToyKitItems(inToyId);
		ArrayList<OInfoToyKit> toyKits = getToyKitsByToyId(inToyId);
		
		
		OInfoToyKit emptyKit = null;
		for (int i = 0; i < kitItems.size(); i++) {
			OUserItem oUserItem = kitItems.get(i);
			if ((oUserItem == null) || (oUserItem.getQuantity() == 0)) {
				emptyKit =  getInfoToyKit(toyKits.get(i).id);
				break;
			}
		}
		return emptyKit;
	}

	@Override
	public ArrayList<OInfoStoreItem> getStoreItemsByType(int inType) {
		return this.storeModel.getStoreItems(inType);
	}

	@Override
	public ArrayList<OInfoSkill> getSkillList() {
		return this.storeModel.getStoreSkills();
	}

	@Override
	public void requestDailyRewards() {
		// Fetches only when today's reward is unclaimed and no list is cached; because loadData
		// renews the cache, a reload allows a new fetch.
		if ((!this.oUser.stat.hasDailyReward) && (cache.dailyRewards == null))
			new GetDailyRewards(new DailyRewardsHandler(this));
	}

	@Override
	public void acceptDailyReward(int inDay, boolean inHasAd) {
		// inDay is 1-based, so day 1 reads index 0, and the list must already be loaded. Only a
		// reward in state 1 is granted, so a second call for the same day does nothing.
		OUserDailyReward localDailyReward = this.cache.dailyRewards
				.get(inDay - 1);
		if (localDailyReward.state == 1) {
			// The state becomes 3 when the reward is taken with an ad, and 2 otherwise.
			localDailyReward.state = (inHasAd ? 3 : 2);
			ArrayList<OUserItem> rewardItems = inHasAd ? doubleRewards(localDailyReward.rewards)
					: localDailyReward.rewards;
			this.basicModel.addItems(rewardItems, EventNameConstants.DAILY_REWARD);

			EventCenter.dispatch(5002);
			this.oUser.stat.hasDailyReward = true;

			// The local grant and the save do not wait for this server call.
			new AcceptDailyReward(inDay, inHasAd, new AcceptRewardHandler(this));

			saveUser();
		}
	}

	// type 14 items are added twice, all others get twice the quantity
	private ArrayList<OUserItem> doubleRewards(ArrayList<OUserItem> inOrgin) {
		// Builds a new list and leaves the input unchanged: (11, 111, 50) becomes one entry of
		// 100, while a type 14 entry of quantity 1 becomes two entries of quantity 1.
		ArrayList<OUserItem> doubled = new ArrayList<OUserItem>();
		for (int i = 0; i < inOrgin.size(); i++) {
			OUserItem item = inOrgin.get(i);
			if (item.type == 14) {

				doubled.add(new OUserItem(item.type,
						item.tid, item.getQuantity()));
				doubled.add(new OUserItem(item.type,
						item.tid, item.getQuantity()));
			} else {
				
				doubled.add(new OUserItem(item.type,
						item.tid, 2 * item.getQuantity()));
			}
		}
		return doubled;
	}

	@Override
	public boolean hasDailyReward() {
		
		return oUser.stat.hasDailyReward;
	}

	@Override
	public ArrayList<OUserDailyReward> getDailyRewards() {
		
		return cache.dailyRewards;
	}

	@Override
	public ArrayList<MapIconInfo> getMapIcons() {
		
		return this.mapModel.getMapIcons();
	}

	@Override
	public ArrayList<Boolean> getUnlockFlags() {
		
		return this.mapModel.getUnlockFlags();
	}

	@Override
	public ArrayList<FooterInfo> getPathPoints() {
		
		return this.mapModel.getPathPoints();
	}

	@Override
	public void update(float inElapsed) {
		// Time accumulates only while elapsedTime is non-negative.
		if (0.0F <= this.elapsedTime)
			this.elapsedTime += inElapsed;

		// Purchase results run during update calls, not where the message arrived. Only one code
		// is held, so a later message replaces an earlier one that has not yet been processed.
		if (this.pendingSdkEvent != 0) {
			onSdkBuy(this.pendingSdkEvent);
			this.pendingSdkEvent = 0;
		}
	}

	private void onSdkBuy(int inCode) {
		
		Logger.log("---onSDKBuy---" + inCode);
		// 301 counts a success and delivers storeModel.buyItemId; 302 counts a failure and
		// dispatches 1004; other codes are only logged.
		switch (inCode) {
		case 301:
			GameSdk.getInstance().onCountEvent(
					StatKeys.buySuccessPrefix
							+ this.storeModel.buyItemId);
			deliverStoreItem(this.storeModel.buyItemId);
			break;
		case 302:
			GameSdk.getInstance().onCountEvent(
					StatKeys.buyFailedPrefix + this.storeModel.buyItemId);
			PayUtil.onPaySuccess(this.storeModel.buyItemId);
			EventCenter.dispatch(1004);
			break;
		}
	}

	// the result is handled on the next update call
	public void onSdkMessage(Message inMessage) {
		 
		// A message whose what is 0 cannot be told apart from no message, so it is ignored.
		this.pendingSdkEvent = inMessage.what;
	}

	@Override
	public long getElapsedTime() {
		
		// Any fractional part of the accumulated time is dropped.
		return (long) elapsedTime;
	}

	/**
	 * Both times are seconds and are converted to milliseconds; addDays shifts time1 by whole days
	 * of 86400 seconds, so addDays 1 checks whether time2 falls on the day after time1. The fields
	 * use the default time zone, so two times 23 hours apart still match if they share a calendar
	 * date.
	 */
	private boolean isSameDay(long time1, long time2, int addDays) {
		Date lSignTime = new Date((time1 + addDays * 3600 * 24) * 1000L);
		Date lSignTime2 = new Date(time2 * 1000L);
		return (lSignTime.getYear() == lSignTime2.getYear()) &&
				(lSignTime.getMonth() == lSignTime2.getMonth()) &&
				(lSignTime.getDate() == lSignTime2.getDate());
	}

}
