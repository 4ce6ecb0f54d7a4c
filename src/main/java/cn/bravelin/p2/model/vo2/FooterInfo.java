/*
 * The constructor sets only the position; angle stays 0 until it is assigned.
 */
package cn.bravelin.p2.model.vo2;

/**
 * A footprint on the map path; angle is the heading in radians.
 */
public class FooterInfo {
    public float x;
    public float y;
    public float angle;

    public FooterInfo(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
