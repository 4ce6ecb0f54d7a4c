/*
 * Drawable resource ids, each required to equal the id the packaged resources give its name. The
 * thirteen values run one apart from 2130837504 in declaration order, so sm_phone, the last, is
 * 2130837516.
 */
package cn.bravelin.app;

public final class R$drawable {
	public static final int push = 2130837504;
	public static final int sm_auth_btn_bg_gray = 2130837505;
	public static final int sm_auth_btn_bg_normal = 2130837506;
	public static final int sm_auth_btn_bg_select = 2130837507;
	public static final int sm_auth_button = 2130837508;
	public static final int sm_close_btn = 2130837509;
	public static final int sm_close_btn_normal = 2130837510;
	public static final int sm_close_btn_select = 2130837511;
	public static final int sm_pay_bg = 2130837512;
	public static final int sm_pay_comfirm_button = 2130837513;
	public static final int sm_pay_comfirm_normal = 2130837514;
	public static final int sm_pay_comfirm_selected = 2130837515;
	public static final int sm_phone = 2130837516;
}
