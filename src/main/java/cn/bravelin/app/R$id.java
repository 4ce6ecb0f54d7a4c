/*
 * Integer resource ids, one constant per name, each required to equal the id the packaged
 * resources give that name, or a lookup by constant returns a different entry or none. The 112
 * values are distinct and fill 2131296256 through 2131296367 without a gap, but the listing is
 * alphabetical, so neighbouring names often hold distant values.
 */
package cn.bravelin.app;

public final class R$id {

	/**
	 * m_background 2131296270 opens a run that ends at maybe_list 2131296293; in it app_name_title
	 * 271 comes before app_logo 272, app_logo_province 273 and app_name 274.
	 */
	public static final int app_logo = 2131296272;
	public static final int app_logo_province = 2131296273;
	public static final int app_name = 2131296274;
	public static final int app_name_title = 2131296271;
	public static final int app_need_size = 2131296277;
	public static final int app_progress = 2131296278;
	public static final int app_size = 2131296276;
	public static final int app_version = 2131296275;
	/**
	 * auth_btn, cancel_btn, close, comfirm_btn and the main_sky_pay and main_sm_sky_pay entries
	 * share 2131296318 to 2131296338 with the phone and hint entries.
	 */
	public static final int auth_btn = 2131296324;
	public static final int cancel_btn = 2131296327;
	/**
	 * click_down 2131296290 and click_down_img 291 follow next_time 289, while click_upload 279
	 * sits eleven values earlier.
	 */
	public static final int click_down = 2131296290;
	public static final int click_down_img = 2131296291;
	public static final int click_upload = 2131296279;
	public static final int close = 2131296318;
	public static final int comfirm_btn = 2131296338;
	public static final int down_click_linearLayout = 2131296285;
	public static final int downlaod_progress_horizontal = 2131296361;
	public static final int download_app_name = 2131296359;
	public static final int download_app_version = 2131296360;
	/**
	 * download_layout, status, status_img, status_txt, the two download_app entries and
	 * downlaod_progress_horizontal take 2131296355 to 2131296361, and the setup_ entries follow at
	 * 2131296362 to 2131296367.
	 */
	public static final int download_layout = 2131296355;
	/**
	 * The fourteen getui_notification entries, the double-underscore name included, take the
	 * lowest values, 2131296256 to 2131296269, in an order unlike the alphabetical one here.
	 */
	public static final int getui_notification__style2_title = 2131296264;
	public static final int getui_notification_bg = 2131296256;
	public static final int getui_notification_date = 2131296258;
	public static final int getui_notification_download_content = 2131296268;
	public static final int getui_notification_download_progressbar = 2131296269;
	public static final int getui_notification_icon = 2131296257;
	public static final int getui_notification_icon2 = 2131296259;
	public static final int getui_notification_style1 = 2131296260;
	public static final int getui_notification_style1_content = 2131296262;
	public static final int getui_notification_style1_title = 2131296261;
	public static final int getui_notification_style2 = 2131296263;
	public static final int getui_notification_style3 = 2131296265;
	public static final int getui_notification_style3_content = 2131296266;
	public static final int getui_notification_style4 = 2131296267;
	public static final int hint_progressBar = 2131296335;
	public static final int iv_user_phone = 2131296325;
	public static final int m_background = 2131296270;
	public static final int main_sky_pay_button_ll = 2131296337;
	public static final int main_sky_pay_button_rl = 2131296336;
	public static final int main_sky_pay_inside_ll = 2131296322;
	public static final int main_sky_pay_ll = 2131296320;
	public static final int main_sky_pay_middle_inside_rl = 2131296331;
	public static final int main_sky_pay_middle_rl = 2131296328;
	public static final int main_sky_pay_rl = 2131296321;
	public static final int main_sky_pay_sv = 2131296329;
	public static final int main_sky_pay_sv_ll = 2131296330;
	public static final int main_sky_pay_top_rl = 2131296323;
	public static final int main_sm_sky_pay_fl = 2131296319;
	public static final int manage_app = 2131296287;
	public static final int maybe = 2131296292;
	public static final int maybe_list = 2131296293;
	public static final int next_time = 2131296289;
	/**
	 * The notification_ and update_notification_ entries fill 2131296339 to 2131296354;
	 * progressblock 344 and progressbar 345 sit between notification_name 343 and
	 * notification_right 346.
	 */
	public static final int notification_background = 2131296339;
	public static final int notification_diffsize = 2131296352;
	public static final int notification_fullsize = 2131296351;
	public static final int notification_icon = 2131296341;
	public static final int notification_layout = 2131296340;
	public static final int notification_name = 2131296343;
	public static final int notification_right = 2131296346;
	public static final int notification_right_left = 2131296347;
	public static final int notification_right_top_left = 2131296348;
	public static final int notification_right_under_left = 2131296350;
	public static final int notification_title = 2131296342;
	public static final int notification_update_icon = 2131296353;
	public static final int notification_update_text = 2131296354;
	public static final int notification_version = 2131296349;
	public static final int other_operation = 2131296286;
	public static final int pay_progressBar = 2131296332;
	/**
	 * Each of the four recommend slots takes six consecutive values, lin, logo, rec_install, pro,
	 * status, then recommend, starting at 2131296294 + 6 × (n − 1); slot 3 starts at 2131296306,
	 * so status3 is 2131296310.
	 */
	public static final int rec_install1 = 2131296296;
	public static final int rec_install2 = 2131296302;
	public static final int rec_install3 = 2131296308;
	public static final int rec_install4 = 2131296314;
	public static final int recommend1 = 2131296299;
	public static final int recommend2 = 2131296305;
	public static final int recommend3 = 2131296311;
	public static final int recommend4 = 2131296317;
	public static final int recommend_lin1 = 2131296294;
	public static final int recommend_lin2 = 2131296300;
	public static final int recommend_lin3 = 2131296306;
	public static final int recommend_lin4 = 2131296312;
	public static final int recommend_logo1 = 2131296295;
	public static final int recommend_logo2 = 2131296301;
	public static final int recommend_logo3 = 2131296307;
	public static final int recommend_logo4 = 2131296313;
	public static final int recommend_pro1 = 2131296297;
	public static final int recommend_pro2 = 2131296303;
	public static final int recommend_pro3 = 2131296309;
	public static final int recommend_pro4 = 2131296315;
	public static final int setup_app_name = 2131296363;
	public static final int setup_app_version = 2131296364;
	public static final int setup_icon = 2131296366;
	public static final int setup_layout = 2131296362;
	public static final int setup_message = 2131296365;
	public static final int setup_text = 2131296367;
	/**
	 * status 2131296356 belongs to the download run, while status1 to status4 belong to the
	 * recommend slots.
	 */
	public static final int status = 2131296356;
	public static final int status1 = 2131296298;
	public static final int status2 = 2131296304;
	public static final int status3 = 2131296310;
	public static final int status4 = 2131296316;
	public static final int status_img = 2131296357;
	public static final int status_txt = 2131296358;
	public static final int tv_cp_hint = 2131296333;
	public static final int tv_hint = 2131296334;
	public static final int tv_user_phone = 2131296326;
	/**
	 * update, update_msg, update_msg1 and update_msg2 hold 2131296281 to 2131296284, between
	 * upload_status 280 and down_click_linearLayout 285.
	 */
	public static final int update = 2131296281;
	public static final int update_msg = 2131296282;
	public static final int update_msg1 = 2131296283;
	public static final int update_msg2 = 2131296284;
	public static final int update_notification_progressbar = 2131296345;
	public static final int update_notification_progressblock = 2131296344;
	public static final int upload_status = 2131296280;
	public static final int wifi_download = 2131296288;

}
