/*
 * Base route data: an id, the key points a map route passes, and the ordered list of points that
 * makes up the path.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

public class OBaseLine extends BaseVo  {
    public int id;

    //地图路径经过的关键点
    public ArrayList<OKeyPoint> keyPoints;
    // 路径点集
    public ArrayList<OPoint> path;
}
