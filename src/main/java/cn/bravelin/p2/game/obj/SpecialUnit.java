/*
 * A Unit whose constructor changes kind from Unit's 1 to 2.
 */
package cn.bravelin.p2.game.obj;

public class SpecialUnit extends Unit {

    public SpecialUnit() {
        kind = 2;
    }
}
