/*
 * Configuration for a map icon: the star count needed to unlock it, its type, tag and name, and
 * the reward items it grants.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

public class OInfoMapIcon extends BaseVo {
    public int id;
    public int unlockStar ;
    public int iconType;
    public String tag;
    public String name;
    public ArrayList<OUserItem> rewards;
}
