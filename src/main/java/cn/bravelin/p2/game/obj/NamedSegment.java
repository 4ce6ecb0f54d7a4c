/*
 * A name with two vectors, from and to; the three-argument constructor stores the passed
 * references directly.
 */
package cn.bravelin.p2.game.obj;

import cn.bravelin.engine.math.Vector2;

public class NamedSegment {
    public String name;
    public Vector2 from;
    public Vector2 to;

    public NamedSegment() {
    }

    public NamedSegment(String id, Vector2 start, Vector2 end) {
        name = id;
        from = start;
        to = end;
    }
}
