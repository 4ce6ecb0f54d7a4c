/*
 * Converts a JSON array of numbers into a float array of the same length.
 */
package cn.bravelin.p2.util;

import cn.bravelin.engine.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonUtil {

   public static float[] toFloatArray(JSONArray source) {
      int length = source.length();
      float[] floatArray = new float[length];
      try {
         for (int i = 0; i < length; i++) {
            floatArray[i] = (float) source.getDouble(i);
         }
      } catch (JSONException e) {
         Logger.log("JsonUtil::toFloatArray>>" + e);
      }
      return floatArray;
   }

}
