/*
 * ProgressModel.startChallenge fills every field except toys and code; toys is added afterwards
 * and code stays 0 there.
 */
package cn.bravelin.p2.model.vo2;

import cn.bravelin.p2.model.vo.OInfoSkill;

import java.util.ArrayList;

/**
 * A level as the start window and the game read it: the user's plays and stars, the level's
 * skills and track, and the toys taken into battle.
 */
public class ChallengeInfo {
    public int levelId;
    public int levelType;
    /** the level's trackUIJson, a JSON object text holding "Track" */
    public String mapData;

    /** plays today and the daily limit */
    public int playTimes;
    /**
     * startChallenge sets this to 8 for every level.
     */
    public int maxTimes;
    public int stars;

    public ArrayList<OInfoSkill> skills;
    public ArrayList<ToyUpgradeInfo> toys;

    /** the boss toy of the level, 0 for none */
    public int bossToyId;
    /** blocker pairs at the start */
    public int startCount;
    /** 1001 for the boss level that hands out the boss kit */
    public int code;
}
