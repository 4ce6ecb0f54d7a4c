package cn.bravelin.p2.game.obj;

public class Unit extends GameObject {
    public int index;
    public int slot;

    public int count = 0;
    public int[] values = null;

    /**
     * Plain units use kind 1; SpecialUnit replaces it with 2.
     */
    public Unit() {
        kind = 1;
    }
}
