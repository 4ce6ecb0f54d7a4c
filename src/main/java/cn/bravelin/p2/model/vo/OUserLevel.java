/*
 * A player's record for one level: stars earned, best score and a daily count.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OUserLevel extends BaseVo  {
    public int id;
    public int star;
    public int bestScore;
    public int dailyCount;
}
