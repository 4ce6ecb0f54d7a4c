/*
 * Empty final holder for application-wide constants; it declares no members.
 */
package cn.bravelin.app;

public final class AppConstants {


}
