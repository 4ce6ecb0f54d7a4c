/*
 * A player's map progress: current map and level, unlocked icon and map ids, and per-level
 * records.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

public class OUserMap extends BaseVo {
    public int currentMapId;
    public int currentLevelId;
    public ArrayList<Integer> unlockIconIds;
    public ArrayList<Integer> unlockMapIds;
    public ArrayList<OUserLevel> levels;
}
