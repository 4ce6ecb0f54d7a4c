/*
 * One upgrade step of a toy: the kit count, coins and maximum level it needs, and the power it
 * gives.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OInfoToyLevel  extends BaseVo  {
    public int id;
    public int level;
    public int needKitNum;
    public int needCoin;
    public int needMaxLevel;
    public OParamPower power;
}
