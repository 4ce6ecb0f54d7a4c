/*
 * A player's holdings: wallet, toy kits, claws and skills are lists of typed items with
 * quantities, while owned toys use their own type.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

public class OUserInventory  extends BaseVo  {
    public ArrayList<OUserItem> wallet;
    public ArrayList<OUserItem> toyKits;
    public ArrayList<OUserItem> claws;
    public ArrayList<OUserItem> skills;
    public ArrayList<OUserToy> toys;
}
