/*
 * Collects the app's shared literal values in one class: broadcast action strings, tab tags and
 * their bind and list variants, header button indices, timing and paging numbers, key names, and
 * string codes for product, order, recharge and payment choices. Nothing is computed here, so a
 * sender and a receiver only match when both use the same constant.
 */
package com.braratra.business;

/**
 * App常量类
 */
public class AppConstantNames {

	/**
	 * All action strings here share the com.braratra.broadcastreceiver prefix and each must stay
	 * unique, because two equal actions cannot be told apart by an IntentFilter.
	 */
	public static final String ACTIVITY_BACK_ACTION = "com.braratra.broadcastreceiver.back";

	public static final String APK_DOWNLOAD_STATUS_ACTION = "com.braratra.broadcastreceiver.apk.download";

	/**
	 * Holds 1, as do COMMON_HEAD_LEFT and CLOSE_ALERTDIALOG; these ints only need to differ within
	 * the group a caller compares them against.
	 */
	public static final int COMMON_HEAD_LOGIN = 1;
	
	public static final String LOGIN_DIALOG_RESULT_ACTION = "com.braratra.broadcastreceiver.login.dialog.result";

	public static final String LOGIN_RESULT_ACTION = "com.braratra.broadcastreceiver.login.result";

	public static final String TABHOST_JUMP_PRODUCTDISPLAY_ACTION = "com.braratra.broadcastreceiver.jump.productdisplay";

	public static final String TABHOST_JUMP_SHOPPINGCART_ACTION = "com.braratra.broadcastreceiver.jump.shoppingcart";

	public static final String TABHOST_JUMP_SELFSERVICE_ACTION = "com.braratra.broadcastreceiver.jump.selfservice";

	public static final String TABHOST_JUMP_HOME_ACTION = "com.braratra.broadcastreceiver.jump.home";

	public static final String SHOPPINGCART_UPDATE_ACTION = "com.braratra.broadcastreceiver.shoppingcart.update";

	public static final String SHOPPINGCART_NUM_ACTION = "com.braratra.broadcastreceiver.shoppingcart.num";

	public static final String DOWNLOAD_PROGRESS_UPDATE_ACTION = "com.braratra.broadcastreceiver.download.progress.update";

	public static final String TABHOST_PRODUCT_UPDATE_ACTION = "com.braratra.broadcastreceiver.product.update";

	public static final String PERSONALCENTER_FAVORITES = "com.braratra.broadcastreceiver.favorites";
	
	public static final String MORE_NEW_ACTION ="com.braratra.broadcastreceiver.more.new";

	/**
	 * REGISTER_BIND and FLAG_BIND both hold "bind", so a string comparison treats them alike.
	 */
	public static final String REGISTER_BIND = "bind";

	public static final String REGISTER_UBIND = "ubind";

	/**
	 * Tab tags are matched by string value, and TABS_PERSONALCENTER holds "selfservice", not its
	 * own name.
	 */
	public static final String TABS_HOME = "home";

	public static final String TABS_PRODUCT_DISPLAY = "product_display";

	public static final String TABS_SHOPPINGCART = "shoppingcart";

	public static final String TABS_PERSONALCENTER = "selfservice";

	public static final String TABS_MORE = "more";

	public static final boolean SCREEN_ALWAYS_ON = true;

	/**
	 * Header button indices run 0 to 3 in the order return, left, right, search; COMMON_HEAD_LEFT
	 * and COMMON_HEAD_LOGIN share 1.
	 */
	public static final int COMMON_HEAD_RETURN = 0;

	public static final int COMMON_HEAD_LEFT = 1;

	public static final int COMMON_HEAD_RIGHT = 2;
	
	public static final int COMMON_HEAD_SEARCH = 3;

	/**
	 * The two image-scroll switching times are separate constants that both hold 5000, so changing
	 * one leaves the other as it is.
	 */
	public static final int PRODUCT_DETAIL_IMAGESCROLL_SWITCHINGTIME = 5000;

	public static final int PRODUCT_DETAIL_ADDSHOPPINGCART_DURATION = 700;

	public static final int ADVERTISEMENT_IMAGESCROLL_SWITCHINGTIME = 5000;

	/**
	 * At 10 per page, a 25-item result needs three pages, with 5 items on the last.
	 */
	public static final int PAGE_LOADING_SIZE = 10;

	/**
	 * Each tab has a _bind and a _list tag built from its tab value; the self-service bind
	 * constant is spelled TAB_SELFCERVICE_BIND, while its value starts with "selfservice".
	 */
	public static final String TAB_HOME_BIND = "home_bind";

	public static final String TAB_HOME_LIST = "home_list";

	public static final String TAB_PRODUCT_DISPLAY_BIND = "product_display_bind";

	public static final String TAB_PRODUCT_DISPLAY_LIST = "product_display_list";

	public static final String TAB_SHOPPINGCART_BIND = "shoppingcart_bind";

	public static final String TAB_SHOPPINGCART_LIST = "shoppingcart_list";

	public static final String TAB_SELFCERVICE_BIND = "selfservice_bind";

	public static final String TAB_SELFSERVICE_LIST = "selfservice_list";

	public static final String TAB_MORE_BIND = "more_bind";

	public static final String TAB_MORE_LIST = "more_list";

	public static final int CLOSE_ALERTDIALOG = 1;

	public static final int CLOSE_ACTIVITY = 2;

	public static final String DATA_LOADING = "数据加载中...";

	/**
	 * USERCODE_KEY and LOGIN_USERCODE both hold "usercode", so they name the same key.
	 */
	public static final String USERCODE_KEY = "usercode";

	public static final String LOGIN_USERCODE = "usercode";
	
	public static final String LOGIN_PASSWORD = "password";

	public static final String PRODUCT_DISPLAY_TYPE = "product_type";

	public static final String PRODUCT_DISPLAY_LIST_ALL = "ALL";

	/**
	 * Product type codes are strings, so the leading zero in "01", "02" and "04" is part of the
	 * value and must be kept when comparing.
	 */
	public static final String PRODUCT_DISPLAY_LIST_SINGLE_BASE = "01";

	public static final String PRODUCT_DISPLAY_LIST_BROAD_BASE = "04";
	
	public static final String PRODUCT_DISPLAY_LIST_SINGLE_PAY = "02";

	public static final String PRODUCT_BUY_TYPE = "buy";

	public static final String PRODUCT_SHOPCART_TYPE = "shopcart";
	
	public static final String RECHARGEFEES_CHANNEL_ONLINE = "online";

	public static final String RechargeFees_CHANNEL_BANK = "bank";

	/**
	 * These image action codes are strings "1" and "2", unlike the int image version states 0 and
	 * 1 that follow.
	 */
	public static final String UPDATE_IMAGE = "1";

	public static final String INSERT_IMAGE = "2";

	public static final int IMAGE_VERSION_EMPTY = 0;

	public static final int IMAGE_VERSION_INITIALIZE = 1;

	/**
	 * Equals Android's baseline density of 160 dpi; a 320 dpi screen divided by it gives a scale
	 * of 2.
	 */
	public static final int STANDARD_DENSITY = 160;

	public static final String FIRST_START_APP = "first_start_app";

	public static final String CURRENT_VERSION = "current_version";

	public static final String MORE_NEW_VERSION = "new_version";

	/**
	 * Order filter strings are lower case, so "all" here does not equal PRODUCT_DISPLAY_LIST_ALL's
	 * "ALL" in a case-sensitive comparison.
	 */
	public static final String ORDERINFO_TYPE_PAID = "paid";
	
	public static final String ORDERINFO_TYPE_UNPAID = "unpaid";
	
	public static final String ORDERINFO_TYPE_ALL = "all";

	public static final String FLAG_BIND = "bind";
	
	public static final String PAYMENT_ALMOSTAYEAR_TYPE = "almostayear";
	
	/**季度*/
	public static final String PAYMENT_TRIMESTER_TYPE = "trimester";
	
	/**1年*/
	public static final String PAYMENT_AYEARAGO_TYPE = "ayearago";
	
	/**当前商品*/
	public static final String PRODUCT_CURRENT_TYPE = "normal";
	
	/**作废商品*/
	public static final String PRODUCT_CANCELED_TYPE = "closed";
	
	
}
