package cn.bravelin.p2.game.obj;

public class Unit extends GameObject {
    public int index;
    public int slot;

    public int count = 0;
    public int[] values = null;

    /** Drawing layer of the unit's view on the track; 0 for every unit the generator makes. */
    public int layer;
    /** Name and toy ids of a tool unit, shown by its ToolView; null for the generator's units. */
    public String name;
    public int[] toys;

    /**
     * Plain units use kind 1; SpecialUnit replaces it with 2.
     */
    public Unit() {
        kind = 1;
    }
}
