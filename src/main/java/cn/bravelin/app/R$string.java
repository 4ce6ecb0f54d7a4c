/*
 * Integer ids for string resources, each required to equal the id the packaged resources give its
 * name. The 50 values run 2131165184 to 2131165233 one apart in declaration order, so an entry's
 * offset from app_name matches its position: STRING_HINT_CONFIRM, the fifth, is 2131165188.
 */
package cn.bravelin.app;

public final class R$string {
	/**
	 * app_name, day, week and month take the first four values, 2131165184 to 2131165187, ahead of
	 * the commented groups.
	 */
	public static final int app_name = 2131165184;
	public static final int day = 2131165185;
	public static final int week = 2131165186;
	public static final int month = 2131165187;

	/**
	 * 消息弹出框标题类
	 */
	public static final int STRING_HINT_CONFIRM = 2131165188;
	public static final int STRING_HINT_CANCEL = 2131165189;
	public static final int STRING_HINT_EXIT = 2131165190;
	public static final int STRING_PAY_FAILED = 2131165191;

	/**
	 * 支付中心弹出框提示类
	 */
	public static final int STRING_HINT_ORDER_INFO_ERROR_CODE = 2131165192;
	public static final int STRING_HINT_ORDER_INFO_LEGAL_ERROR = 2131165193;
	public static final int STRING_HINT_NO_NETWORK_ERROR = 2131165194;
	public static final int STRING_HINT_NO_SIM_ERROR = 2131165195;
	public static final int STRING_HINT_NO_MEM_ERROR = 2131165196;
	public static final int STRING_HINT_IS_PAYING_ERROR = 2131165197;
	public static final int STRING_HINT_GET_CHANNEL = 2131165198;
	public static final int STRING_HINT_NETWORK_ERROR = 2131165199;

	/**
	 * The server and channel hints continue the previous run at 2131165200 and 2131165201 with no
	 * break after STRING_HINT_NETWORK_ERROR.
	 */
	public static final int STRING_HINT_SERVER_RET_ERROR = 2131165200;
	public static final int STRING_HINT_CHANNEL_INFO_ERROR = 2131165201;

	/**
	 * STRING_HINT_FORCE_DOWNLOAD_ERROR through STRING_HINT_FAILED take eight more values,
	 * 2131165202 to 2131165209.
	 */
	public static final int STRING_HINT_FORCE_DOWNLOAD_ERROR = 2131165202;
	public static final int STRING_HINT_FIRST_CONFIRM = 2131165203;
	public static final int STRING_HINT_SENDING_SMS = 2131165204;
	public static final int STRING_HINT_SYN_DATA = 2131165205;
	public static final int STRING_HINT_SET_MOBILE_DATA_FAILED = 2131165206;
	public static final int STRING_HINT_SIMULATE_PAY_TIP = 2131165207;
	public static final int STRING_HINT_SUCCESS = 2131165208;
	public static final int STRING_HINT_FAILED = 2131165209;

	/**
	 * 基础弹出框标题
	 */
	public static final int ERROR_DIALOG_TITLE = 2131165210;
	public static final int QUERY_POPUP_TITLE = 2131165211;

	/**
	 * 基础错误提示
	 */
	public static final int APP_INFO_ERROR_HINT = 2131165212;
	public static final int ENTER_CHARGE_CENTER_WAITING_HINT = 2131165213;
	public static final int GRID_UNABLE_HINT = 2131165214;
	public static final int GET_DATA_WAITING_HINT = 2131165215;
	public static final int GET_DATA_TIMROUT_HINT = 2131165216;

	/**
	 * The six INPUT_ hints hold 2131165217 to 2131165222, right after GET_DATA_TIMROUT_HINT at
	 * 2131165216.
	 */
	public static final int INPUT_NULL_ERROR_HINT = 2131165217;
	public static final int INPUT_WRONG_LENTH_ERROR_HINT = 2131165218;
	public static final int INPUT_NULL_AMOUNT_HINT = 2131165219;
	public static final int INPUT_NULL_CARD_ERROR_HINT = 2131165220;
	public static final int INPUT_WRONG_CARD_LENTH_ERROR_HINT = 2131165221;
	public static final int INPUT_WRONG_PASSWORD_LENTH_ERROR_HINT = 2131165222;

	/**
	 * SUBMIT_FAILED, SUBMIT_SUCCESS, HELP_ACTIVITY_TITLE and QUERY_HISTORY_NULL take 2131165223 to
	 * 2131165226.
	 */
	public static final int SUBMIT_FAILED = 2131165223;
	public static final int SUBMIT_SUCCESS = 2131165224;
	public static final int HELP_ACTIVITY_TITLE = 2131165225;
	public static final int QUERY_HISTORY_NULL = 2131165226;

	/**
	 * The last seven entries take 2131165227 to 2131165233, so INPUT_NULL_CONFIRM_INFO_ERROR_HINT
	 * holds the highest string id.
	 */
	public static final int TEXT_INFO_NULL_ERROR = 2131165227;
	public static final int INPUT_WRONG_BANKCARD_LENTH_ERROR_HINT = 2131165228;
	public static final int INPUT_WRONG_NAME_LENTH_ERROR_HINT = 2131165229;
	public static final int INPUT_WRONG_ID_LENTH_ERROR_HINT = 2131165230;
	public static final int INPUT_WRONG_AREA_LENTH_ERROR_HINT = 2131165231;
	public static final int INPUT_WRONG_PHONE_LENTH_ERROR_HINT = 2131165232;
	public static final int INPUT_NULL_CONFIRM_INFO_ERROR_HINT = 2131165233;

}
