/*
 * Holds the same list types that DailyRewardsCallback and GiftsCallback deliver, as two plain
 * fields.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

/**
 * Server answers kept for this run only: the daily rewards and the gifts. It is never saved.
 */
public class OCache extends BaseVo {
    public ArrayList<OUserDailyReward> dailyRewards;
    public ArrayList<OCacheGift> gifts;
}
