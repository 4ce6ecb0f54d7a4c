/*
 * A player's saved record: identity, stats, inventory, map progress, ids of bought gifts, and the
 * last login time as a long.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

public class OUser extends BaseVo {
    public String uuid;
    public int uid;
    public String name;
    public OUserStat stat;
    public OUserInventory inventory;
    public ArrayList<Integer> buyGiftIds;
    public OUserMap map;
    public long lastLoginTime;
}
