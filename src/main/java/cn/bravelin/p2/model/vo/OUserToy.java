/*
 * BasicModel moves state between these values; its addItem creates a missing toy at level 1 and
 * state 0, then raises it to 44.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * A toy of the user. State 0 is locked, 42 collecting kits, 44 assembled and 45 in battle.
 */
public class OUserToy extends BaseVo {
    public int id;
    public int level;
    public int state;

    public OUserToy() {
    }

    public OUserToy(int id, int level, int state) {
        this.id = id;
        this.level = level;
        this.state = state;
    }
}
