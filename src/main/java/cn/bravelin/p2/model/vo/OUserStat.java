/*
 * Two plain flags; a saved player keeps them under its "stat" object.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * Flags of the current day, cleared when a new day starts.
 */
public class OUserStat extends BaseVo {
    public boolean hasDailyReward;
    public boolean hasFreeGift;
}
