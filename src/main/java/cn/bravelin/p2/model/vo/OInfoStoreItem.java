/*
 * A store entry with a name, a description, a float price and the list of items it grants.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

public class OInfoStoreItem extends BaseVo  {
    public int id;
    public String name;
    public float rmb;
    public String desc;
    public ArrayList<OUserItem> rewards;
}
