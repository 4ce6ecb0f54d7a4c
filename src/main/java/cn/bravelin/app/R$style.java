/*
 * Style resource ids; PopupAnimation, declared last, holds 2131230722, between transparent and
 * dialog.
 */
package cn.bravelin.app;

public final class R$style {

	public static final int mytheme = 2131230720;
	public static final int transparent = 2131230721;
	public static final int dialog = 2131230723;
	public static final int back_button_normal = 2131230724;
	public static final int PopupAnimation = 2131230722;
}
