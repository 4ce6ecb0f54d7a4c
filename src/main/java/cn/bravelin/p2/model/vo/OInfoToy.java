/*
 * Static data for one toy: model and quality, a drop rate and two claw rates, a power level id,
 * and its name, description and power name.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OInfoToy extends BaseVo  {
    public int id;
    public int toyModel;
    public int toyQuality;
    public int dropRate;
    public int claw2Rate;
    public int claw3Rate;
    public int powerLevelId;
    public String name;
    public String desc;
    public String powerName;
}
