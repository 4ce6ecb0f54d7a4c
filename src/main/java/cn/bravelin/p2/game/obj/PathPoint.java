/*
 * A Vector2 that also carries index, which LevelPath sets to the point's position in its points
 * array.
 */
package cn.bravelin.p2.game.obj;

import cn.bravelin.engine.math.Vector2;

public class PathPoint extends Vector2 {
    public int index;

    public PathPoint() {
    }

    public PathPoint(Vector2 v) {
        super(v);
    }

    public PathPoint(float x, float y) {
        super(x, y);
    }
}
