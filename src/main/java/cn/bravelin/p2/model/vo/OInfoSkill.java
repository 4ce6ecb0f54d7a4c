/*
 * Plain config row; StoreDataModel sells those with ids below 3000 for diamonds.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * Static skill data; CD is the cooldown in seconds.
 */
public class OInfoSkill extends BaseVo {
    public int id;
    public String name;
    public String desc;
    public float CD;
}
