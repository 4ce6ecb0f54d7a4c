/*
 * ProgressModel.getMapLevels builds one per config level; cleared and stars stay false and 0 for a
 * level not reached.
 */
package cn.bravelin.p2.model.vo2;

/**
 * A level button on the map. State 1 is playable, 2 not reached yet, 3 the first level of the
 * next locked map.
 */
public class MapLevelInfo {
    public int id;
    public int state;
    public boolean cleared;
    public int stars;
    /** the level type, 51..53 */
    public int kind;
    public int bossToyId;
    /** true on the current level */
    public boolean showArrow;
}
