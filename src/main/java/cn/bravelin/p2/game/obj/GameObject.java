/*
 * Mutable state shared by track objects: stage, kind, flags, a hit box built from -40,-40,40,40,
 * position, distance, hp and cost.
 */
package cn.bravelin.p2.game.obj;

import cn.bravelin.engine.math.Vector2;
import cn.bravelin.engine.ui.Rect;

public class GameObject {
    public int stage;
    public int kind;
    public boolean active;
    public Rect hitBox = new Rect(-40f, -40f, 40f, 40f);
    public Vector2 position = new Vector2();
    public float distance;
    public int hp, cost;

    public boolean paused = false;
    public boolean visible = true;
}
