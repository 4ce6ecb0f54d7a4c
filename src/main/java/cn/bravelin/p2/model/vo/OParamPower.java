/*
 * Describes a power by its type, a value type and the value itself.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OParamPower extends BaseVo  {
    public int type;
    public int valueType;
    public int value;
}
