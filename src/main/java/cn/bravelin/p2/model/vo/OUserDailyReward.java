/*
 * Plain data row holding one day's number, claim state and list of reward items.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

/**
 * One day (1..7) of the daily rewards. State 0 is a later day, 1 today's unclaimed reward, 2
 * claimed and 3 claimed doubled.
 */
public class OUserDailyReward extends BaseVo {
    public int day;
    public int state;
    public ArrayList<OUserItem> rewards;
}
