package cn.bravelin.p2.util;

public class AngleUtil {

   /** Direction in radians from (x1, y1) to (x2, y2). */
   public static double angleBetween(int x1, int y1, int x2, int y2) {
      // Results fall in (-π/2, 3π/2], not [0, 2π). For example, (0,0) to (-1,-1) gives 5π/4, and
      // identical points give 3π/2.
      double r;
      int dx = x2 - x1, dy = y2 - y1;
      if (dx == 0) {
         r = dy > 0 ? (Math.PI / 2) : (Math.PI * 3 / 2);
      } else {
         r = (dx < 0 ? Math.PI : 0) + Math.atan(1.0d * dy / dx);
      }
      return r;
   }

}
