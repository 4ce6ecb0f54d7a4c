/*
 * Holds one push-service permission name as a public string constant.
 */
package cn.bravelin.app;

public final class PushPermission {
  public static final String getuiPermission = "getui.permission.GetuiService.cn.bravelin.p2";
}
