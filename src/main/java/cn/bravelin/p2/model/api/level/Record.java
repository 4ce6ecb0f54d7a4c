/*
 * Reports a finished level to the server. The constructor copies the result's scores and outcome
 * into public fields and encodes up to three toy upgrades as text. It then sends the request at
 * once, adding no success handling of its own.
 */
package cn.bravelin.p2.model.api.level;

import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;

import java.util.ArrayList;

public class Record extends BaseAPI {
	public int levelId;
	public int score;
	public boolean isWin;
	public int rewardKitId;

	public int scoreByColor;
	public int scoreByToy;
	public int scoreByTool;
	public int scoreByContinue;

	public String toy1;
	public String toy2;
	public String toy3;

	/**
	 * 构造函数
	 * 
	 * @param record 关卡信息
	 * @param toyInfos 关联数据信息
	 */
	public Record(OUserLevelResult record, ArrayList<ToyUpgradeInfo> toyInfos) {
		this.levelId = record.levelId;
		this.score = record.score;
		this.isWin = record.isWin;
		// The reward kit id is taken from the result's finish-boss toy id.
		this.rewardKitId = record.finishBossToyId;
		this.scoreByColor = record.scoreByColor;
		this.scoreByToy = record.scoreByToy;
		this.scoreByTool = record.scoreByTool;
		this.scoreByContinue = record.scoreByContinue;

		for (int i = 0; i < toyInfos.size(); i++) {
			ToyUpgradeInfo toyUpgradeInfo = toyInfos.get(i);
			// Each toy becomes toyId_level, e.g. toy 7 at level 2 gives 7_2. Toys past the third
			// are ignored, and missing ones stay null.
			switch (i) {
				case 0:
					this.toy1 = toyUpgradeInfo.toyId + "_" + toyUpgradeInfo.level;
					break;

				case 1:
					this.toy2 = toyUpgradeInfo.toyId + "_" + toyUpgradeInfo.level;
					break;

				case 2:
					this.toy3 = toyUpgradeInfo.toyId + "_" + toyUpgradeInfo.level;
					break;
			}
		}

		req();
	}
}
