/*
 * A typed key point on a route, holding an index plus two values, one a single integer and one a
 * list.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

public class OKeyPoint extends BaseVo {
    /**
     * 关键点索引
     */
    public int index;
    /**
     * 关键点类型
     */
    public int type;
    public int value;
    public ArrayList<Integer> value2;
}
