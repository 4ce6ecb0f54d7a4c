/*
 * Top-level configuration container in which each list holds one kind of table entry; daily
 * rewards and the store share the same store item type.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

public class OConfig extends BaseVo  {
    public ArrayList<OInfoLevel> level;
    public ArrayList<OInfoMap> map;
    public ArrayList<OInfoToy> toys;
    public ArrayList<OInfoSkill> skill;
    public ArrayList<OInfoToyKit> toyKits;
    public ArrayList<OInfoMapIcon> mapIcon;
    public ArrayList<OInfoToyLevel> toyLevel;
    public ArrayList<OInfoStoreItem> dailyRewards;
    public ArrayList<OInfoStoreItem> store;
}
