/*
 * Plain coordinate pair; ProgressModel.getPoint returns one from a map's path.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * A position in the 960x540 design space.
 */
public class OPoint extends BaseVo {
    public float x;
    public float y;
}
