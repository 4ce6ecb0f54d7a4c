/*
 * Animation resource ids, six values one apart from 2130968576 in declaration order, each matching
 * the packaged resource name.
 */
package cn.bravelin.app;

public final class R$anim {
	public static final int sm_bank_info_scale = 2130968576;
	public static final int sm_cycle_7 = 2130968577;
	public static final int sm_image_scale = 2130968578;
	public static final int sm_popup_enter = 2130968579;
	public static final int sm_popup_exit = 2130968580;
	public static final int sm_shake = 2130968581;
}
