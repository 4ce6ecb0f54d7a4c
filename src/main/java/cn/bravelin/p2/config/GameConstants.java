/*
 * Fixed constants: a 960 by 540 screen size, three key strings under the package prefix, and
 * numeric literals named after their values.
 */
package cn.bravelin.p2.config;

import cn.bravelin.engine.math.Vector2;

public class GameConstants {

  public static final int screenWidth = 960;
  public static final int screenHeight = 540;

  public static final String musicKey = "cn.bravelin.p2.music";
  public static final String soundKey = "cn.bravelin.p2.sound";
  public static final String effectKey = "cn.bravelin.p2.effect";

  public static final int spacing40 = 40;

  public static final int limit1000 = 1000;
  public static final int limit400 = 400;
  public static final int limit200 = 200;

  public static final float size80 = 80f;
  public static final float offset10 = 10f;
  public static final float offset200 = 200f;
  public static final float offsetNeg40 = -40f;
  public static final float scale3 = 3f;
  public static final int count8 = 8;
  public static final float ratio08 = 0.8f;
  public static final int count4 = 4;
  public static final float duration4 = 4f;
  public static final float duration5 = 5f;
  public static final float ratio07 = 0.7f;
  public static final float ratio09 = 0.9f;
  public static final float scale2 = 2f;
  public static final float scale8 = 8f;
  public static final float distance500 = 500f;
  public static final float distance30 = 30f;

  /**
   * Derived from screenWidth, so x is 960 / 2 = 480 and follows any width change; the cast makes
   * the division floating-point, so 961 would give 480.5.
   */
  public static final Vector2 anchorPoint = new Vector2((float) screenWidth / 2, 50);



}
