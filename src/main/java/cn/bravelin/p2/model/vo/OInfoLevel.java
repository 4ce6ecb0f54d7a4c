/*
 * Configuration for one level: the map it plays on, the toy lines that run on it, difficulty, time
 * and score targets, tool count, rewards, color-change timing, and the toys and skills it allows.
 * preLevelId refers to another level by id, and boxPt gives a single point placed on the level.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

public class OInfoLevel extends BaseVo  {
    public int id;
    public int toyModel;
    public int mapId;
    public int levelType;
    public int levelMode;
    public int preLevelId;
    /**
     * Each line extends the shared route type, so it carries its own key points, path and speed.
     */
    public ArrayList<OInfoLevelLine> lines;

    public ODeltaParam difficult;

    public int targetTime;
    public int toolNum;

    public ArrayList<OUserItem> rewards;

    public int targetColorTime;        // 变色时间
    public int targetColorWaitTime;    // 变色间隔

    public ArrayList<Integer> skillIds;           //技能可用Id
    public ArrayList<Integer> targetScores;       //积分要求
    public ArrayList<Integer> rewardBossToyIds;   // 奖励boss id
    public ArrayList<Integer> lineToyIds;         // 使用显示的toy id

    public int targetToyNum;

    public OPoint boxPt;

    public String levelTip;
    public String trackUIJson;
}
