/*
 * Integer ids for colour resources, each required to equal the id the packaged resources give its
 * name. The 19 values run 2131034112 to 2131034130, but not in declaration order.
 */
package cn.bravelin.app;

public final class R$color {
	/**
	 * The back_button set holds 2131034127 to 2131034130 in the order normal, shadow_normal,
	 * focus, shadow_focus, unlike the listing here.
	 */
	public static final int back_button_focus = 2131034129;
	public static final int back_button_normal = 2131034127;
	public static final int back_button_shadow_focus = 2131034130;
	public static final int back_button_shadow_normal = 2131034128;
	public static final int dialog_transparent_background = 2131034113;
	public static final int green = 2131034114;
	public static final int input_edit_content = 2131034118;
	public static final int input_edit_hint = 2131034117;
	public static final int input_hint = 2131034116;
	public static final int input_title = 2131034115;
	public static final int query_list_even_bg = 2131034121;
	public static final int query_list_item_1 = 2131034123;
	public static final int query_list_item_2 = 2131034124;
	public static final int query_list_item_3 = 2131034125;
	public static final int query_list_item_4 = 2131034126;
	public static final int query_list_odd_bg = 2131034122;
	public static final int tab_font = 2131034120;
	public static final int transparent_background = 2131034112;
	public static final int user_hint = 2131034119;

}
