/*
 * One LevelPath edge: its end points, its length, and its cumulative start and end distances.
 */
package cn.bravelin.p2.game.obj;

public class PathSegment {
    public int index;
    public PathPoint start, end;
    public float length, startDistance, endDistance;
}
