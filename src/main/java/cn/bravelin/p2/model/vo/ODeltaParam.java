/*
 * Plain data row. Example: min 100, delta 50, max 300 gives 200 after two seconds, and 300 from
 * four on.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * A value that starts at min and grows by delta per second up to max, all per mille.
 */
public class ODeltaParam extends BaseVo {
    public int min;
    public int max;
    public int delta;
}
