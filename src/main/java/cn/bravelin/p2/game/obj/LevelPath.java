/*
 * Turns a level line's point list into a polyline: one PathPoint per point, holding its index, and
 * one PathSegment per consecutive pair, holding its length and its start and end distance along
 * the whole path. totalLength ends as the sum of all segment lengths.
 */
package cn.bravelin.p2.game.obj;

import cn.bravelin.p2.model.vo.OInfoLevelLine;
import cn.bravelin.p2.model.vo.OPoint;

import java.util.ArrayList;

public class LevelPath {
    public PathPoint[] points;
    public PathSegment[] segments;
    public float totalLength;

    public LevelPath(OInfoLevelLine info) {
        // Add all points
        ArrayList<OPoint> pts = info.path;
        int count = info.path.size();
        points = new PathPoint[count];
        PathPoint pp;
        for (int i = 0; i < count; i++) {
            points[i] = pp = new PathPoint(pts.get(i).x, pts.get(i).y);
            pp.index = i;
        }

        // Add all segments
        int scount = Math.max(0, points.length - 1);
        // Math.max keeps the count at 0 rather than -1 for an empty path; with zero or one point
        // there are no segments and totalLength stays 0.
        segments = new PathSegment[scount];

        PathSegment ps = null;
        totalLength = 0;
        for (int i = 0; i < scount; i++) {
            segments[i] = ps = new PathSegment();
            ps.index = i;
            ps.start = points[i];
            ps.end = points[i + 1];
            ps.length = ps.end.distance(ps.start);
            // Distances accumulate: with segment lengths 5 and 6, the segments span 0 to 5 and 5
            // to 11, and totalLength is 11.
            ps.startDistance = totalLength;
            ps.endDistance = ps.startDistance + ps.length;
            totalLength = ps.endDistance;
        }
    }
}
