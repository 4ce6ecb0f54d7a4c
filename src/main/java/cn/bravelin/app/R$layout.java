/*
 * Layout resource ids, five values one apart from 2130903040 in declaration order, matching the
 * packaged resources.
 */
package cn.bravelin.app;

public final class R$layout {
	public static final int getui_notification = 2130903040;
	public static final int increment_popup_dialog = 2130903041;
	public static final int main_sm_sky_pay = 2130903042;
	public static final int notification = 2130903043;
	public static final int notification_inc = 2130903044;
}
