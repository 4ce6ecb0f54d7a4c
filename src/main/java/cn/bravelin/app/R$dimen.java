/*
 * Dimension resource ids, 2131099648 to 2131099654; button_height, declared sixth, holds the
 * lowest, and each must match the packaged resources.
 */
package cn.bravelin.app;

public final class R$dimen {
	public static final int activity_horizontal_margin = 2131099653;
	public static final int activity_vertical_margin = 2131099654;
	public static final int bottom_tab_font_size = 2131099649;
	public static final int bottom_tab_padding_drawable = 2131099651;
	public static final int bottom_tab_padding_up = 2131099650;
	public static final int button_height = 2131099648;
	public static final int switch_logo_bottom_padding = 2131099652;

}
