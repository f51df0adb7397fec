/*
 * Defines a fixed table of named int constants and nothing else, with no methods, no mutable state
 * and no required call order. Each constant is a static final int set from a hex literal, which
 * makes it a compile-time constant in Java. Names run in character-code order, with capitals
 * before lowercase, and each value is one more than the value before it, from 0x7f090000 up to
 * 0x7f0902ea. That gives 747 distinct values, so any set of them can serve as separate case labels
 * in one switch statement.
 */
package app.databinding;

/**
 * Declared final, so no subclass can add or hide constants. It declares no constructor, so Java
 * supplies a public no-argument one, though an instance carries nothing the static fields do not
 * already give. The compiler copies a compile-time constant's number into each class that reads
 * it. A class compiled against an older value therefore keeps that older number until it is itself
 * recompiled.
 */
public final class ViewIds {

	/**
	 * Comes first because the table is in raw character-code order, and uppercase 'A' (65) sorts
	 * below lowercase 'a' (97). It holds the lowest value, and each later constant adds one. So a
	 * constant's offset from 0x7f090000 equals its zero-based position in the list, for example
	 * 0x1b for WRAP_CONTENT, the 28th name.
	 */
	public final static int ALT = 0x7f090000;

	/**
	 * Mixed-case names also sort by character code, so this one falls between ALT and CTRL because
	 * 'B' (66) lies between 'A' (65) and 'C' (67). The four BaseQuickAdapter_ names then order by
	 * suffix: databinding, dragging, swiping, viewholder.
	 */
	public final static int BaseQuickAdapter_databinding_support = 0x7f090001;

	public final static int BaseQuickAdapter_dragging_support = 0x7f090002;

	public final static int BaseQuickAdapter_swiping_support = 0x7f090003;

	public final static int BaseQuickAdapter_viewholder_support = 0x7f090004;

	public final static int CTRL = 0x7f090005;

	public final static int FUNCTION = 0x7f090006;

	/**
	 * Java names are case-sensitive, so LINE (0x7f090007) and the lowercase line (0x7f09016e) are
	 * two separate fields with different numbers. Code must use the exact spelling it intends.
	 */
	public final static int LINE = 0x7f090007;

	public final static int MATCH_PARENT = 0x7f090008;

	public final static int META = 0x7f090009;

	public final static int NO_DEBUG = 0x7f09000a;

	public final static int OVAL = 0x7f09000b;

	public final static int RECTANGLE = 0x7f09000c;

	public final static int RING = 0x7f09000d;

	public final static int SHIFT = 0x7f09000e;

	public final static int SHOW_ALL = 0x7f09000f;

	public final static int SHOW_DIVIDER_BEGINNING = 0x7f090010;

	public final static int SHOW_DIVIDER_END = 0x7f090011;

	public final static int SHOW_DIVIDER_MIDDLE = 0x7f090012;

	public final static int SHOW_PATH = 0x7f090013;

	public final static int SHOW_PROGRESS = 0x7f090014;

	public final static int STYLE_BACKGROUND = 0x7f090015;

	public final static int STYLE_BOTTOM = 0x7f090016;

	public final static int STYLE_NONE = 0x7f090017;

	public final static int STYLE_TOP = 0x7f090018;

	public final static int SYM = 0x7f090019;

	/**
	 * Sorts after SYM even though both start with 'S', because the second characters decide and
	 * 'Y' (89) comes before 'm' (109). Every other name ending in Fragment starts lowercase, while
	 * this one starts with a capital, so it sits in the uppercase block near the top. No
	 * action_…_to_… name in this class mentions it.
	 */
	public final static int SmartLockSelectModelFragment = 0x7f09001a;

	/**
	 * The last uppercase name, at 0x7f09001b. The next constant, a_back_img_out at 0x7f09001c,
	 * starts the lowercase block. It differs from wrap_content (0x7f0902ea) only by case, yet the
	 * two are distinct fields with distinct values.
	 */
	public final static int WRAP_CONTENT = 0x7f09001b;

	/**
	 * Comes before accelerate because '_' (95) sorts below every lowercase letter, so "a_"
	 * precedes "ac". The same rule runs through the whole lowercase block.
	 */
	public final static int a_back_img_out = 0x7f09001c;

	public final static int accelerate = 0x7f09001d;

	public final static int accessibility_action_clickable_span = 0x7f09001e;

	/**
	 * The accessibility_custom_action_ series covers 0 to 31 in text order, not numeric order.
	 * After _1 come _10 to _19, then _2, then _20 to _29, then _3, _30 and _31, then _4 to _9. So
	 * _2 is 0x7f09002b while _10 is 0x7f090021. Adding an index to _0's value (0x7f09001f) gives
	 * the right constant only for 0 and 1; 0x1f + 2 = 0x21 lands on _10.
	 */
	public final static int accessibility_custom_action_0 = 0x7f09001f;

	public final static int accessibility_custom_action_1 = 0x7f090020;

	public final static int accessibility_custom_action_10 = 0x7f090021;

	public final static int accessibility_custom_action_11 = 0x7f090022;

	public final static int accessibility_custom_action_12 = 0x7f090023;

	public final static int accessibility_custom_action_13 = 0x7f090024;

	public final static int accessibility_custom_action_14 = 0x7f090025;

	public final static int accessibility_custom_action_15 = 0x7f090026;

	public final static int accessibility_custom_action_16 = 0x7f090027;

	public final static int accessibility_custom_action_17 = 0x7f090028;

	public final static int accessibility_custom_action_18 = 0x7f090029;

	public final static int accessibility_custom_action_19 = 0x7f09002a;

	public final static int accessibility_custom_action_2 = 0x7f09002b;

	public final static int accessibility_custom_action_20 = 0x7f09002c;

	public final static int accessibility_custom_action_21 = 0x7f09002d;

	public final static int accessibility_custom_action_22 = 0x7f09002e;

	public final static int accessibility_custom_action_23 = 0x7f09002f;

	public final static int accessibility_custom_action_24 = 0x7f090030;

	public final static int accessibility_custom_action_25 = 0x7f090031;

	public final static int accessibility_custom_action_26 = 0x7f090032;

	public final static int accessibility_custom_action_27 = 0x7f090033;

	public final static int accessibility_custom_action_28 = 0x7f090034;

	public final static int accessibility_custom_action_29 = 0x7f090035;

	public final static int accessibility_custom_action_3 = 0x7f090036;

	public final static int accessibility_custom_action_30 = 0x7f090037;

	public final static int accessibility_custom_action_31 = 0x7f090038;

	public final static int accessibility_custom_action_4 = 0x7f090039;

	public final static int accessibility_custom_action_5 = 0x7f09003a;

	public final static int accessibility_custom_action_6 = 0x7f09003b;

	public final static int accessibility_custom_action_7 = 0x7f09003c;

	public final static int accessibility_custom_action_8 = 0x7f09003d;

	public final static int accessibility_custom_action_9 = 0x7f09003e;

	/**
	 * '0' (48) sorts below '_' (95), so action0 precedes every action_ name. 's' (115) sorts above
	 * '_', which is why actions follows the last action_ name.
	 */
	public final static int action0 = 0x7f09003f;

	/**
	 * Each action_X_to_Y name in this block spells two other constants of this class, here
	 * addFailedFragment (0x7f090084) and scanFragment (0x7f0901f5). The numbers carry no link:
	 * this constant is 0x7f090040, so one value cannot be worked out from another. The pairing
	 * exists only in the spelling, and renaming either end leaves the action name spelling a name
	 * that no longer exists. Every X and Y spelled by the action_ names in this block exists as a
	 * constant here.
	 */
	public final static int action_addFailedFragment_to_scanFragment = 0x7f090040;

	public final static int action_addHubFragment_to_addSmokeListenerFragment = 0x7f090041;

	public final static int action_addHubFragment_to_scanFragment = 0x7f090042;

	public final static int action_addSmokeListenerFragment_to_smokeListenerConnectFragment = 0x7f090043;

	public final static int action_addSuccessfullyFragment_to_smokeListenerTestModeFragment = 0x7f090044;

	public final static int action_addSuccessfullyFragment_to_testFragment = 0x7f090045;

	/**
	 * Names such as action_bar, action_container and action_divider contain no _to_. They sit
	 * among the pairs only because they share the action_ prefix, and 'b' falls between the 'a' of
	 * action_add… and the 'c' of action_connect….
	 */
	public final static int action_bar = 0x7f090046;

	public final static int action_bar_activity_content = 0x7f090047;

	public final static int action_bar_container = 0x7f090048;

	public final static int action_bar_root = 0x7f090049;

	public final static int action_bar_spinner = 0x7f09004a;

	public final static int action_bar_subtitle = 0x7f09004b;

	public final static int action_bar_title = 0x7f09004c;

	/**
	 * Read as pairs, these names form a cycle. connectAccessPointGuideFragment leads to
	 * wifiListFragment, which leads to enterWifiPasswordFragment, then wifiConnectingFragment,
	 * then wiFiConnectFailedFragment, which leads back here. Its other pair ends at
	 * deviceStatusFragment.
	 */
	public final static int action_connectAccessPointGuideFragment_to_deviceStatusFragment = 0x7f09004d;

	public final static int action_connectAccessPointGuideFragment_to_wifiListFragment = 0x7f09004e;

	public final static int action_container = 0x7f09004f;

	public final static int action_context_bar = 0x7f090050;

	/**
	 * deviceConnectFragment is the source of two pairs, ending at addFailedFragment and
	 * addSuccessfullyFragment. It is the target of pairs from enterSNCodeFragment and
	 * scanFragment.
	 */
	public final static int action_deviceConnectFragment_to_addFailedFragment = 0x7f090051;

	public final static int action_deviceConnectFragment_to_addSuccessfullyFragment = 0x7f090052;

	public final static int action_divider = 0x7f090053;

	public final static int action_enterSNCodeFragment_to_deviceConnectFragment = 0x7f090054;

	public final static int action_enterWifiPasswordFragment_to_wifiConnectingFragment = 0x7f090055;

	public final static int action_image = 0x7f090056;

	/**
	 * The lock pairs chain setUpMasterCodeFragment to lockPairingModeCodeFragment, then to
	 * lockConnectFragment. That one branches to lockAddSuccessfullyFragment, which leads to
	 * lockTestFragment, or to lockAddFailedFragment, which leads back to setUpMasterCodeFragment.
	 */
	public final static int action_lockAddFailedFragment_to_setUpMasterCodeFragment = 0x7f090057;

	public final static int action_lockAddSuccessfullyFragment_to_lockTestFragment = 0x7f090058;

	public final static int action_lockConnectFragment_to_lockAddFailedFragment = 0x7f090059;

	public final static int action_lockConnectFragment_to_lockAddSuccessfullyFragment = 0x7f09005a;

	public final static int action_lockPairingModeCodeFragment_to_lockConnectFragment = 0x7f09005b;

	public final static int action_menu_divider = 0x7f09005c;

	public final static int action_menu_presenter = 0x7f09005d;

	public final static int action_mode_bar = 0x7f09005e;

	public final static int action_mode_bar_stub = 0x7f09005f;

	public final static int action_mode_close_button = 0x7f090060;

	/**
	 * The netConfig pairs spell only netConfig-prefixed names. WifiList leads to EnterPassword or
	 * WifiNotFind, EnterPassword to Connecting, Connecting to Success or Fail, and Fail back to
	 * WifiList.
	 */
	public final static int action_netConfigConnectingFragment_to_netConfigFailFragment = 0x7f090061;

	public final static int action_netConfigConnectingFragment_to_netConfigSuccessFragment = 0x7f090062;

	public final static int action_netConfigEnterPasswordFragment_to_netConfigConnectingFragment = 0x7f090063;

	public final static int action_netConfigFailFragment_to_netConfigWifiListFragment = 0x7f090064;

	public final static int action_netConfigWifiListFragment_to_netConfigEnterPasswordFragment = 0x7f090065;

	public final static int action_netConfigWifiListFragment_to_netConfigWifiNotFindFragment = 0x7f090066;

	/**
	 * pairHubGuideFragment is the source of this single pair, and no pair in the class names it as
	 * a target.
	 */
	public final static int action_pairHubGuideFragment_to_connectAccessPointGuideFragment = 0x7f090067;

	public final static int action_resetSmokeListenerFragment_to_addSmokeListenerFragment = 0x7f090068;

	public final static int action_scanFailedFragment_to_enterSNCodeFragment = 0x7f090069;

	public final static int action_scanFailedFragment_to_scanFragment = 0x7f09006a;

	/**
	 * scanFragment is the source of four pairs, more than any other name here. It is also the
	 * target of pairs from addFailedFragment, addHubFragment and scanFailedFragment.
	 */
	public final static int action_scanFragment_to_addFailedFragment = 0x7f09006b;

	public final static int action_scanFragment_to_deviceConnectFragment = 0x7f09006c;

	public final static int action_scanFragment_to_enterSNCodeFragment = 0x7f09006d;

	public final static int action_scanFragment_to_scanFailedFragment = 0x7f09006e;

	/**
	 * selectDeviceModeFragment branches to addHubFragment or to setUpMasterCodeFragment. The
	 * second target is also reached from unitFragment and lockAddFailedFragment.
	 */
	public final static int action_selectDeviceModeFragment_to_addHubFragment = 0x7f09006f;

	public final static int action_selectDeviceModeFragment_to_setUpMasterCodeFragment = 0x7f090070;

	public final static int action_setUpMasterCodeFragment_to_lockPairingModeCodeFragment = 0x7f090071;

	/**
	 * The smokeListener pairs chain addSmokeListenerFragment to smokeListenerConnectFragment. That
	 * one branches to addSuccessfullyFragment or smokeListenerAddFailedFragment. The failure name
	 * and smokeListenerTestModeFinishFragment both lead to resetSmokeListenerFragment, which leads
	 * back to addSmokeListenerFragment.
	 */
	public final static int action_smokeListenerAddFailedFragment_to_resetSmokeListenerFragment = 0x7f090072;

	public final static int action_smokeListenerConnectFragment_to_addSuccessfullyFragment = 0x7f090073;

	public final static int action_smokeListenerConnectFragment_to_smokeListenerAddFailedFragment = 0x7f090074;

	public final static int action_smokeListenerTestModeFinishFragment_to_resetSmokeListenerFragment = 0x7f090075;

	public final static int action_smokeListenerTestModeFragment_to_smokeListenerTestModeFinishFragment = 0x7f090076;

	public final static int action_text = 0x7f090077;

	/**
	 * unitFragment is the source of three pairs, ending at lockConnectFragment,
	 * selectDeviceModeFragment and setUpMasterCodeFragment. No pair in the class names it as a
	 * target.
	 */
	public final static int action_unitFragment_to_lockConnectFragment = 0x7f090078;

	public final static int action_unitFragment_to_selectDeviceModeFragment = 0x7f090079;

	public final static int action_unitFragment_to_setUpMasterCodeFragment = 0x7f09007a;

	/**
	 * wiFiConnectFailedFragment is spelled with a capital F, unlike wifiConnectingFragment and
	 * wifiListFragment. Because names are case-sensitive, a reference written with a lowercase f
	 * would match neither this pair nor the wiFiConnectFailedFragment constant. 'F' (70) also
	 * sorts below 'f' (102), so these names come before the wifi ones.
	 */
	public final static int action_wiFiConnectFailedFragment_to_connectAccessPointGuideFragment = 0x7f09007b;

	public final static int action_wiFiConnectFailedFragment_to_wifiListFragment = 0x7f09007c;

	public final static int action_wifiConnectingFragment_to_wiFiConnectFailedFragment = 0x7f09007d;

	public final static int action_wifiConnectingFragment_to_wifiConnectSuccessFragment = 0x7f09007e;

	public final static int action_wifiListFragment_to_enterWifiPasswordFragment = 0x7f09007f;

	public final static int action_wifiListFragment_to_wifiNotFindFragment = 0x7f090080;

	public final static int actions = 0x7f090081;

	public final static int activity_chooser_view_content = 0x7f090082;

	public final static int add = 0x7f090083;

	/**
	 * Destination names have their own values, separate from every action_ value that spells them.
	 * addFailedFragment is 0x7f090084 while action_addFailedFragment_to_scanFragment is
	 * 0x7f090040, so code must pass the constant it means.
	 */
	public final static int addFailedFragment = 0x7f090084;

	public final static int addHubFragment = 0x7f090085;

	public final static int addSmokeListenerFragment = 0x7f090086;

	public final static int addSuccessfullyFragment = 0x7f090087;

	public final static int adjust_height = 0x7f090088;

	public final static int adjust_width = 0x7f090089;

	public final static int alertTitle = 0x7f09008a;

	public final static int aligned = 0x7f09008b;

	public final static int all = 0x7f09008c;

	public final static int always = 0x7f09008d;

	public final static int animateToEnd = 0x7f09008e;

	public final static int animateToStart = 0x7f09008f;

	public final static int asConfigured = 0x7f090090;

	public final static int async = 0x7f090091;

	public final static int auto = 0x7f090092;

	public final static int autoComplete = 0x7f090093;

	public final static int autoCompleteToEnd = 0x7f090094;

	public final static int autoCompleteToStart = 0x7f090095;

	public final static int auto_focus = 0x7f090096;

	public final static int automatic = 0x7f090097;

	public final static int back_img_in = 0x7f090098;

	public final static int barrier = 0x7f090099;

	public final static int base_popup_content_root = 0x7f09009a;

	public final static int base_recycler_view = 0x7f09009b;

	public final static int base_refresh_layout = 0x7f09009c;

	public final static int base_retry_button = 0x7f09009d;

	public final static int baseline = 0x7f09009e;

	public final static int beginning = 0x7f09009f;

	public final static int bgaqrcode_camera_preview = 0x7f0900a0;

	/**
	 * No action_…_to_… name in this class mentions bleGuideFragment. nav_graph_ble_guide and
	 * nav_host_fragment_ble_guide share its ble_guide wording.
	 */
	public final static int bleGuideFragment = 0x7f0900a1;

	public final static int blocking = 0x7f0900a2;

	public final static int bottom = 0x7f0900a3;

	public final static int bounce = 0x7f0900a4;

	public final static int bsv_list = 0x7f0900a5;

	public final static int bt_ok = 0x7f0900a6;

	public final static int btn_cancel = 0x7f0900a7;

	public final static int btn_connect = 0x7f0900a8;

	public final static int btn_continue = 0x7f0900a9;

	public final static int btn_delete = 0x7f0900aa;

	public final static int btn_done = 0x7f0900ab;

	public final static int btn_exit_setup = 0x7f0900ac;

	public final static int btn_finish = 0x7f0900ad;

	public final static int btn_goto_setting = 0x7f0900ae;

	public final static int btn_next = 0x7f0900af;

	public final static int btn_no_red = 0x7f0900b0;

	public final static int btn_ok = 0x7f0900b1;

	public final static int btn_restart_setup = 0x7f0900b2;

	public final static int btn_run_test_mode = 0x7f0900b3;

	public final static int btn_scan_again = 0x7f0900b4;

	public final static int btn_sign_in = 0x7f0900b5;

	public final static int btn_sign_out = 0x7f0900b6;

	public final static int btn_test = 0x7f0900b7;

	public final static int btn_try_again = 0x7f0900b8;

	public final static int btn_wifi_config = 0x7f0900b9;

	public final static int buttonPanel = 0x7f0900ba;

	public final static int cancel_action = 0x7f0900bb;

	public final static int cbLoopViewPager = 0x7f0900bc;

	public final static int cb_lock = 0x7f0900bd;

	public final static int cb_no_pwd = 0x7f0900be;

	public final static int cb_show_pwd = 0x7f0900bf;

	public final static int center = 0x7f0900c0;

	public final static int center_horizontal = 0x7f0900c1;

	public final static int center_vertical = 0x7f0900c2;

	public final static int center_view = 0x7f0900c3;

	public final static int chain = 0x7f0900c4;

	public final static int chains = 0x7f0900c5;

	public final static int checkbox = 0x7f0900c6;

	public final static int checked = 0x7f0900c7;

	public final static int chronometer = 0x7f0900c8;

	public final static int cl_back = 0x7f0900c9;

	public final static int cl_button = 0x7f0900ca;

	public final static int cl_community = 0x7f0900cb;

	public final static int cl_device_info = 0x7f0900cc;

	public final static int cl_enter_password = 0x7f0900cd;

	public final static int cl_hub_info = 0x7f0900ce;

	public final static int cl_lock = 0x7f0900cf;

	public final static int cl_manual = 0x7f0900d0;

	public final static int cl_manual_name_password = 0x7f0900d1;

	public final static int cl_mode = 0x7f0900d2;

	public final static int cl_offline = 0x7f0900d3;

	public final static int cl_online = 0x7f0900d4;

	public final static int cl_unit = 0x7f0900d5;

	public final static int clip_horizontal = 0x7f0900d6;

	public final static int clip_vertical = 0x7f0900d7;

	public final static int collapseActionView = 0x7f0900d8;

	public final static int connectAccessPointGuideFragment = 0x7f0900d9;

	public final static int container = 0x7f0900da;

	public final static int content = 0x7f0900db;

	public final static int contentPanel = 0x7f0900dc;

	public final static int coordinator = 0x7f0900dd;

	public final static int cos = 0x7f0900de;

	public final static int cp_overlay = 0x7f0900df;

	public final static int cp_recyclerview = 0x7f0900e0;

	public final static int cp_side_index_bar = 0x7f0900e1;

	public final static int custom = 0x7f0900e2;

	public final static int customPanel = 0x7f0900e3;

	public final static int customactivityoncrash_error_activity_image = 0x7f0900e4;

	public final static int customactivityoncrash_error_activity_more_info_button = 0x7f0900e5;

	public final static int customactivityoncrash_error_activity_restart_button = 0x7f0900e6;

	public final static int dark = 0x7f0900e7;

	public final static int dataBinding = 0x7f0900e8;

	public final static int decelerate = 0x7f0900e9;

	public final static int decelerateAndComplete = 0x7f0900ea;

	public final static int decor_content_parent = 0x7f0900eb;

	public final static int default_activity_button = 0x7f0900ec;

	public final static int deltaRelative = 0x7f0900ed;

	public final static int design_bottom_sheet = 0x7f0900ee;

	public final static int design_menu_item_action_area = 0x7f0900ef;

	public final static int design_menu_item_action_area_stub = 0x7f0900f0;

	public final static int design_menu_item_text = 0x7f0900f1;

	public final static int design_navigation_view = 0x7f0900f2;

	public final static int deviceConnectFragment = 0x7f0900f3;

	public final static int deviceStatusFragment = 0x7f0900f4;

	public final static int dialog_button = 0x7f0900f5;

	public final static int dialog_sure_btn = 0x7f0900f6;

	public final static int dialog_tilte = 0x7f0900f7;

	public final static int dimensions = 0x7f0900f8;

	public final static int direct = 0x7f0900f9;

	public final static int disableHome = 0x7f0900fa;

	public final static int dragDown = 0x7f0900fb;

	public final static int dragLeft = 0x7f0900fc;

	public final static int dragRight = 0x7f0900fd;

	public final static int dragUp = 0x7f0900fe;

	public final static int easeIn = 0x7f0900ff;

	public final static int easeInOut = 0x7f090100;

	public final static int easeOut = 0x7f090101;

	public final static int edit_query = 0x7f090102;

	public final static int end = 0x7f090103;

	public final static int end_padder = 0x7f090104;

	public final static int enterAlways = 0x7f090105;

	public final static int enterAlwaysCollapsed = 0x7f090106;

	public final static int enterSNCodeFragment = 0x7f090107;

	public final static int enterWifiPasswordFragment = 0x7f090108;

	public final static int enter_code = 0x7f090109;

	public final static int et_delete = 0x7f09010a;

	public final static int et_search = 0x7f09010b;

	public final static int et_sign_in_input_account = 0x7f09010c;

	public final static int et_sign_in_input_password = 0x7f09010d;

	public final static int et_sn_input = 0x7f09010e;

	public final static int et_wifi_name = 0x7f09010f;

	public final static int exitUntilCollapsed = 0x7f090110;

	public final static int expand_activities_button = 0x7f090111;

	public final static int expanded_menu = 0x7f090112;

	public final static int fill = 0x7f090113;

	public final static int fill_horizontal = 0x7f090114;

	public final static int fill_vertical = 0x7f090115;

	public final static int filled = 0x7f090116;

	public final static int fixed = 0x7f090117;

	public final static int fl = 0x7f090118;

	public final static int fl_ed_pwd = 0x7f090119;

	public final static int fl_title = 0x7f09011a;

	public final static int flash_light_ll = 0x7f09011b;

	public final static int flash_light_text = 0x7f09011c;

	public final static int flip = 0x7f09011d;

	public final static int forever = 0x7f09011e;

	public final static int frameLayout2 = 0x7f09011f;

	public final static int frameLayout3 = 0x7f090120;

	public final static int frameLayout4 = 0x7f090121;

	public final static int frameLayout5 = 0x7f090122;

	public final static int frameLayout6 = 0x7f090123;

	public final static int ghost_view = 0x7f090124;

	/**
	 * A tag-style name that sorts among the g names rather than with the tag_ run further down.
	 * Ordering is purely by characters, so a shared suffix does not keep related names together.
	 */
	public final static int glide_custom_view_target_tag = 0x7f090125;

	public final static int gone = 0x7f090126;

	public final static int graph = 0x7f090127;

	public final static int graph_wrap = 0x7f090128;

	public final static int grid = 0x7f090129;

	public final static int group_divider = 0x7f09012a;

	public final static int groups = 0x7f09012b;

	public final static int hardware = 0x7f09012c;

	public final static int home = 0x7f09012d;

	public final static int homeAsUp = 0x7f09012e;

	public final static int icon = 0x7f09012f;

	public final static int icon_group = 0x7f090130;

	public final static int icon_only = 0x7f090131;

	public final static int ifRoom = 0x7f090132;

	public final static int ignore = 0x7f090133;

	public final static int im_connecting = 0x7f090134;

	public final static int image = 0x7f090135;

	public final static int imageView = 0x7f090136;

	public final static int img_btn = 0x7f090137;

	public final static int img_device = 0x7f090138;

	public final static int include = 0x7f090139;

	public final static int info = 0x7f09013a;

	public final static int input_sn_input_line = 0x7f09013b;

	public final static int input_user_account_line = 0x7f09013c;

	public final static int input_user_password_line = 0x7f09013d;

	public final static int inside = 0x7f09013e;

	public final static int invisible = 0x7f09013f;

	public final static int italic = 0x7f090140;

	public final static int item_recyclerView = 0x7f090141;

	public final static int item_touch_helper_previous_elevation = 0x7f090142;

	public final static int item_wrap_layout = 0x7f090143;

	public final static int ivFlash = 0x7f090144;

	public final static int iv_ap_name = 0x7f090145;

	public final static int iv_arrow = 0x7f090146;

	public final static int iv_avatar = 0x7f090147;

	public final static int iv_back = 0x7f090148;

	public final static int iv_bg = 0x7f090149;

	public final static int iv_closed = 0x7f09014a;

	public final static int iv_code = 0x7f09014b;

	public final static int iv_community_name = 0x7f09014c;

	public final static int iv_device = 0x7f09014d;

	public final static int iv_device_icon = 0x7f09014e;

	public final static int iv_flashlight = 0x7f09014f;

	public final static int iv_hub = 0x7f090150;

	public final static int iv_illustration_hub = 0x7f090151;

	public final static int iv_image = 0x7f090152;

	public final static int iv_image_connection_failed = 0x7f090153;

	public final static int iv_image_wifi = 0x7f090154;

	public final static int iv_launcher = 0x7f090155;

	public final static int iv_loading = 0x7f090156;

	public final static int iv_mode = 0x7f090157;

	public final static int iv_mode_name = 0x7f090158;

	public final static int iv_no_results = 0x7f090159;

	public final static int iv_password = 0x7f09015a;

	public final static int iv_pop_menu = 0x7f09015b;

	public final static int iv_refresh = 0x7f09015c;

	public final static int iv_tip1 = 0x7f09015d;

	public final static int iv_tip2 = 0x7f09015e;

	public final static int iv_tip3 = 0x7f09015f;

	public final static int iv_tip4 = 0x7f090160;

	public final static int iv_troubleshooting_1 = 0x7f090161;

	public final static int iv_troubleshooting_2 = 0x7f090162;

	public final static int iv_unit = 0x7f090163;

	public final static int iv_wifi_name = 0x7f090164;

	public final static int iv_wifi_signal_level = 0x7f090165;

	public final static int jumpToEnd = 0x7f090166;

	public final static int jumpToStart = 0x7f090167;

	public final static int labeled = 0x7f090168;

	public final static int largeLabel = 0x7f090169;

	public final static int last_click_time = 0x7f09016a;

	public final static int layout = 0x7f09016b;

	public final static int left = 0x7f09016c;

	public final static int light = 0x7f09016d;

	/**
	 * A name sorts before any longer name that extends it, so line precedes line1, line1 precedes
	 * line3, and line3 precedes linear because '3' (51) is below 'a' (97).
	 */
	public final static int line = 0x7f09016e;

	public final static int line1 = 0x7f09016f;

	public final static int line3 = 0x7f090170;

	public final static int linear = 0x7f090171;

	public final static int listMode = 0x7f090172;

	public final static int list_item = 0x7f090173;

	public final static int ll_close = 0x7f090174;

	public final static int ll_close_layout = 0x7f090175;

	public final static int ll_device = 0x7f090176;

	public final static int ll_flashlight = 0x7f090177;

	public final static int ll_location = 0x7f090178;

	public final static int ll_password = 0x7f090179;

	public final static int ll_pop_menu = 0x7f09017a;

	public final static int ll_pop_menu_icon_signal = 0x7f09017b;

	public final static int ll_pop_menu_wifi_pairing = 0x7f09017c;

	public final static int ll_room_type = 0x7f09017d;

	public final static int ll_search = 0x7f09017e;

	public final static int ll_search_all = 0x7f09017f;

	public final static int ll_search_totalCount = 0x7f090180;

	public final static int ll_sn_code = 0x7f090181;

	public final static int ll_sub = 0x7f090182;

	public final static int ll_thermostat = 0x7f090183;

	public final static int ll_title = 0x7f090184;

	public final static int ll_top = 0x7f090185;

	public final static int ll_troubleshooting = 0x7f090186;

	public final static int ll_wifi_name = 0x7f090187;

	public final static int ll_wifi_singnal = 0x7f090188;

	public final static int ll_your_network = 0x7f090189;

	public final static int loPageTurningPoint = 0x7f09018a;

	public final static int load_more_load_complete_view = 0x7f09018b;

	public final static int load_more_load_end_view = 0x7f09018c;

	public final static int load_more_load_fail_view = 0x7f09018d;

	public final static int load_more_loading_view = 0x7f09018e;

	public final static int loading_progress = 0x7f09018f;

	public final static int loading_text = 0x7f090190;

	public final static int lockAddFailedFragment = 0x7f090191;

	public final static int lockAddSuccessfullyFragment = 0x7f090192;

	public final static int lockConnectFragment = 0x7f090193;

	public final static int lockPairingModeCodeFragment = 0x7f090194;

	public final static int lockTestFragment = 0x7f090195;

	public final static int lottie_layer_name = 0x7f090196;

	public final static int lv_icon_connect = 0x7f090197;

	public final static int lv_icon_success = 0x7f090198;

	public final static int lv_icon_successfully = 0x7f090199;

	public final static int lv_pair = 0x7f09019a;

	public final static int lv_scan = 0x7f09019b;

	public final static int lv_test = 0x7f09019c;

	public final static int masked = 0x7f09019d;

	public final static int media_actions = 0x7f09019e;

	public final static int message = 0x7f09019f;

	public final static int mid_guideline = 0x7f0901a0;

	public final static int middle = 0x7f0901a1;

	public final static int mini = 0x7f0901a2;

	public final static int mlkit_camera_auto_focus = 0x7f0901a3;

	public final static int mlkit_camera_ha_quit = 0x7f0901a4;

	public final static int mlkit_camera_picture_ha_begin = 0x7f0901a5;

	public final static int mlkit_camera_picture_ha_end = 0x7f0901a6;

	public final static int mlkit_camera_preview_ha_begin = 0x7f0901a7;

	public final static int mlkit_camera_preview_ha_end = 0x7f0901a8;

	public final static int motion_base = 0x7f0901a9;

	public final static int msg_tv = 0x7f0901aa;

	public final static int mtrl_child_content_container = 0x7f0901ab;

	public final static int mtrl_internal_children_alpha_tag = 0x7f0901ac;

	public final static int multiply = 0x7f0901ad;

	/**
	 * Unlike nav_host_fragment_ble_guide, _net_config and _network, this name does not start with
	 * nav_host_fragment. So it sorts before nav_controller_view_tag instead of beside them. Its
	 * wording matches nav_graph_add_device.
	 */
	public final static int nav_add_device_host_fragment = 0x7f0901ae;

	public final static int nav_controller_view_tag = 0x7f0901af;

	/**
	 * nav_graph sorts before nav_graph_add_device, nav_graph_ble_guide, nav_graph_net_config and
	 * nav_graph_network because it is their shared prefix. The same rule puts nav_host_fragment
	 * ahead of its three suffixed forms.
	 */
	public final static int nav_graph = 0x7f0901b0;

	public final static int nav_graph_add_device = 0x7f0901b1;

	public final static int nav_graph_ble_guide = 0x7f0901b2;

	public final static int nav_graph_net_config = 0x7f0901b3;

	public final static int nav_graph_network = 0x7f0901b4;

	public final static int nav_host_fragment = 0x7f0901b5;

	public final static int nav_host_fragment_ble_guide = 0x7f0901b6;

	public final static int nav_host_fragment_net_config = 0x7f0901b7;

	public final static int nav_host_fragment_network = 0x7f0901b8;

	public final static int navigation_header_container = 0x7f0901b9;

	public final static int neg_btn = 0x7f0901ba;

	public final static int netConfigConnectingFragment = 0x7f0901bb;

	public final static int netConfigEnterPasswordFragment = 0x7f0901bc;

	public final static int netConfigFailFragment = 0x7f0901bd;

	public final static int netConfigSuccessFragment = 0x7f0901be;

	public final static int netConfigWifiListFragment = 0x7f0901bf;

	public final static int netConfigWifiNotFindFragment = 0x7f0901c0;

	public final static int never = 0x7f0901c1;

	public final static int none = 0x7f0901c2;

	public final static int normal = 0x7f0901c3;

	public final static int notification_background = 0x7f0901c4;

	public final static int notification_main_column = 0x7f0901c5;

	public final static int notification_main_column_container = 0x7f0901c6;

	public final static int off = 0x7f0901c7;

	public final static int on = 0x7f0901c8;

	public final static int onAttachStateChangeListener = 0x7f0901c9;

	public final static int onDateChanged = 0x7f0901ca;

	public final static int outline = 0x7f0901cb;

	public final static int packed = 0x7f0901cc;

	public final static int pairHubGuideFragment = 0x7f0901cd;

	public final static int parallax = 0x7f0901ce;

	public final static int parent = 0x7f0901cf;

	public final static int parentPanel = 0x7f0901d0;

	public final static int parentRelative = 0x7f0901d1;

	public final static int parent_matrix = 0x7f0901d2;

	public final static int path = 0x7f0901d3;

	public final static int pathRelative = 0x7f0901d4;

	public final static int percent = 0x7f0901d5;

	public final static int pin = 0x7f0901d6;

	public final static int pos_btn = 0x7f0901d7;

	public final static int position = 0x7f0901d8;

	public final static int postLayout = 0x7f0901d9;

	public final static int progress_circular = 0x7f0901da;

	public final static int progress_horizontal = 0x7f0901db;

	public final static int radio = 0x7f0901dc;

	public final static int ratio = 0x7f0901dd;

	public final static int rectangles = 0x7f0901de;

	public final static int recyclerview = 0x7f0901df;

	public final static int refresh = 0x7f0901e0;

	public final static int rescan = 0x7f0901e1;

	public final static int resetSmokeListenerFragment = 0x7f0901e2;

	public final static int restart = 0x7f0901e3;

	public final static int reverse = 0x7f0901e4;

	public final static int reverseSawtooth = 0x7f0901e5;

	public final static int right = 0x7f0901e6;

	public final static int right_icon = 0x7f0901e7;

	public final static int right_side = 0x7f0901e8;

	public final static int rim = 0x7f0901e9;

	public final static int rl_scan_qr_line = 0x7f0901ea;

	public final static int rl_title = 0x7f0901eb;

	public final static int rv_hub = 0x7f0901ec;

	public final static int rv_select_mode = 0x7f0901ed;

	public final static int rv_sub = 0x7f0901ee;

	public final static int rv_thermostat = 0x7f0901ef;

	public final static int save_image_matrix = 0x7f0901f0;

	public final static int save_non_transition_alpha = 0x7f0901f1;

	public final static int save_scale_type = 0x7f0901f2;

	public final static int sawtooth = 0x7f0901f3;

	public final static int scanFailedFragment = 0x7f0901f4;

	public final static int scanFragment = 0x7f0901f5;

	public final static int scan_off_back_img_out = 0x7f0901f6;

	public final static int scan_off_corn = 0x7f0901f7;

	public final static int scan_qr_line = 0x7f0901f8;

	public final static int scan_title = 0x7f0901f9;

	public final static int scan_touch_view = 0x7f0901fa;

	/**
	 * The scankit_ run orders by suffix, and scankit_decode comes before scankit_decode_failed and
	 * scankit_decode_succeeded because it is their prefix.
	 */
	public final static int scankit_decode = 0x7f0901fb;

	public final static int scankit_decode_failed = 0x7f0901fc;

	public final static int scankit_decode_succeeded = 0x7f0901fd;

	public final static int scankit_launch_product_query = 0x7f0901fe;

	public final static int scankit_quit = 0x7f0901ff;

	public final static int scankit_restart_preview = 0x7f090200;

	public final static int scankit_return_scan_result = 0x7f090201;

	public final static int screen = 0x7f090202;

	public final static int scroll = 0x7f090203;

	public final static int scrollIndicatorDown = 0x7f090204;

	public final static int scrollIndicatorUp = 0x7f090205;

	public final static int scrollView = 0x7f090206;

	public final static int scrollable = 0x7f090207;

	public final static int search_badge = 0x7f090208;

	public final static int search_bar = 0x7f090209;

	public final static int search_button = 0x7f09020a;

	public final static int search_close_btn = 0x7f09020b;

	public final static int search_edit_frame = 0x7f09020c;

	public final static int search_go_btn = 0x7f09020d;

	public final static int search_mag_icon = 0x7f09020e;

	public final static int search_plate = 0x7f09020f;

	public final static int search_src_text = 0x7f090210;

	public final static int search_voice_btn = 0x7f090211;

	public final static int selectDeviceModeFragment = 0x7f090212;

	public final static int select_dialog_listview = 0x7f090213;

	public final static int selected = 0x7f090214;

	public final static int setUpMasterCodeFragment = 0x7f090215;

	public final static int shortcut = 0x7f090216;

	public final static int showCustom = 0x7f090217;

	public final static int showHome = 0x7f090218;

	public final static int showTitle = 0x7f090219;

	public final static int sign_in_email_error_hint = 0x7f09021a;

	public final static int sign_in_password_error_hint = 0x7f09021b;

	public final static int sin = 0x7f09021c;

	public final static int sl_login = 0x7f09021d;

	public final static int smallLabel = 0x7f09021e;

	public final static int smokeListenerAddFailedFragment = 0x7f09021f;

	public final static int smokeListenerConnectFragment = 0x7f090220;

	public final static int smokeListenerTestModeFinishFragment = 0x7f090221;

	public final static int smokeListenerTestModeFragment = 0x7f090222;

	public final static int snackbar_action = 0x7f090223;

	public final static int snackbar_text = 0x7f090224;

	public final static int snap = 0x7f090225;

	public final static int snapMargins = 0x7f090226;

	public final static int software = 0x7f090227;

	public final static int spacer = 0x7f090228;

	public final static int spline = 0x7f090229;

	public final static int split_action_bar = 0x7f09022a;

	public final static int spread = 0x7f09022b;

	public final static int spread_inside = 0x7f09022c;

	public final static int square = 0x7f09022d;

	public final static int src_atop = 0x7f09022e;

	public final static int src_in = 0x7f09022f;

	public final static int src_over = 0x7f090230;

	public final static int standard = 0x7f090231;

	public final static int start = 0x7f090232;

	public final static int startHorizontal = 0x7f090233;

	public final static int startVertical = 0x7f090234;

	public final static int staticLayout = 0x7f090235;

	public final static int staticPostLayout = 0x7f090236;

	public final static int status_bar_latest_event_content = 0x7f090237;

	public final static int statusbar_view = 0x7f090238;

	public final static int stop = 0x7f090239;

	public final static int stretch = 0x7f09023a;

	public final static int submenuarrow = 0x7f09023b;

	public final static int submit = 0x7f09023c;

	public final static int submit_area = 0x7f09023d;

	public final static int surfaceView = 0x7f09023e;

	public final static int tabMode = 0x7f09023f;

	/**
	 * The tag_ names run in suffix order, from tag_accessibility_actions to
	 * tag_unhandled_key_listeners. Because no two constants share a value, each one here stays a
	 * separate key or case label from every other number in the table.
	 */
	public final static int tag = 0x7f090240;

	public final static int tag_accessibility_actions = 0x7f090241;

	public final static int tag_accessibility_clickable_spans = 0x7f090242;

	public final static int tag_accessibility_heading = 0x7f090243;

	public final static int tag_accessibility_pane_title = 0x7f090244;

	public final static int tag_screen_reader_focusable = 0x7f090245;

	public final static int tag_transition_group = 0x7f090246;

	public final static int tag_unhandled_key_event_manager = 0x7f090247;

	public final static int tag_unhandled_key_listeners = 0x7f090248;

	public final static int tb_layout = 0x7f090249;

	public final static int testFragment = 0x7f09024a;

	public final static int text = 0x7f09024b;

	public final static int text2 = 0x7f09024c;

	public final static int textSpacerNoButtons = 0x7f09024d;

	public final static int textSpacerNoTitle = 0x7f09024e;

	public final static int textStart = 0x7f09024f;

	public final static int textView = 0x7f090250;

	public final static int textWatcher = 0x7f090251;

	public final static int text_input_password_toggle = 0x7f090252;

	public final static int text_layout = 0x7f090253;

	public final static int text_view = 0x7f090254;

	public final static int textinput_counter = 0x7f090255;

	public final static int textinput_error = 0x7f090256;

	public final static int textinput_helper_text = 0x7f090257;

	public final static int time = 0x7f090258;

	public final static int title = 0x7f090259;

	public final static int titleDividerNoCustom = 0x7f09025a;

	public final static int title_scan = 0x7f09025b;

	public final static int title_template = 0x7f09025c;

	public final static int title_tv = 0x7f09025d;

	public final static int toggle = 0x7f09025e;

	public final static int toolbar = 0x7f09025f;

	public final static int top = 0x7f090260;

	public final static int topPanel = 0x7f090261;

	public final static int touch_outside = 0x7f090262;

	public final static int transitionToEnd = 0x7f090263;

	public final static int transitionToStart = 0x7f090264;

	public final static int transition_current_scene = 0x7f090265;

	public final static int transition_layout_save = 0x7f090266;

	public final static int transition_position = 0x7f090267;

	public final static int transition_scene_layoutid_cache = 0x7f090268;

	public final static int transition_transform = 0x7f090269;

	public final static int translucent_view = 0x7f09026a;

	public final static int triangle = 0x7f09026b;

	/**
	 * Digits sort below letters and '_', so tv_1, tv_2 and tv_4g_dialing lead the tv_ run. Further
	 * on, tv_deviceCount sits between tv_device and tv_device_binding because 'C' (67) is below
	 * '_' (95).
	 */
	public final static int tv_1 = 0x7f09026c;

	public final static int tv_2 = 0x7f09026d;

	public final static int tv_4g_dialing = 0x7f09026e;

	public final static int tv_4g_dialing_title = 0x7f09026f;

	public final static int tv_account = 0x7f090270;

	public final static int tv_battery = 0x7f090271;

	public final static int tv_battery_title = 0x7f090272;

	public final static int tv_battery_value = 0x7f090273;

	public final static int tv_cancel = 0x7f090274;

	public final static int tv_code = 0x7f090275;

	public final static int tv_code_value = 0x7f090276;

	public final static int tv_community_address = 0x7f090277;

	public final static int tv_community_name = 0x7f090278;

	public final static int tv_connection_status = 0x7f090279;

	public final static int tv_connection_status_value = 0x7f09027a;

	public final static int tv_connection_tip = 0x7f09027b;

	public final static int tv_content = 0x7f09027c;

	public final static int tv_detected = 0x7f09027d;

	public final static int tv_detected_value = 0x7f09027e;

	public final static int tv_device = 0x7f09027f;

	public final static int tv_deviceCount = 0x7f090280;

	public final static int tv_device_binding = 0x7f090281;

	public final static int tv_device_model_display = 0x7f090282;

	public final static int tv_device_name = 0x7f090283;

	public final static int tv_device_number = 0x7f090284;

	public final static int tv_device_type = 0x7f090285;

	public final static int tv_dummy1 = 0x7f090286;

	public final static int tv_dummy2 = 0x7f090287;

	public final static int tv_dummy3 = 0x7f090288;

	public final static int tv_dummy4 = 0x7f090289;

	public final static int tv_error = 0x7f09028a;

	public final static int tv_error_content = 0x7f09028b;

	public final static int tv_error_title = 0x7f09028c;

	public final static int tv_hardware_status = 0x7f09028d;

	public final static int tv_hardware_status_title = 0x7f09028e;

	public final static int tv_hub_binding = 0x7f09028f;

	public final static int tv_hub_device = 0x7f090290;

	public final static int tv_hub_room = 0x7f090291;

	public final static int tv_lock = 0x7f090292;

	public final static int tv_lock_code = 0x7f090293;

	public final static int tv_lock_tip = 0x7f090294;

	public final static int tv_manual_tip = 0x7f090295;

	public final static int tv_master_code_tip = 0x7f090296;

	public final static int tv_master_code_title = 0x7f090297;

	public final static int tv_message = 0x7f090298;

	public final static int tv_network = 0x7f090299;

	public final static int tv_network_title = 0x7f09029a;

	public final static int tv_nick = 0x7f09029b;

	public final static int tv_no_device_find = 0x7f09029c;

	public final static int tv_no_results = 0x7f09029d;

	public final static int tv_online_status = 0x7f09029e;

	public final static int tv_online_status_title = 0x7f09029f;

	public final static int tv_password_peek = 0x7f0902a0;

	public final static int tv_password_title = 0x7f0902a1;

	public final static int tv_pop_menu = 0x7f0902a2;

	public final static int tv_progress = 0x7f0902a3;

	public final static int tv_prompt = 0x7f0902a4;

	public final static int tv_room = 0x7f0902a5;

	public final static int tv_roomType = 0x7f0902a6;

	public final static int tv_room_sub_binding = 0x7f0902a7;

	public final static int tv_room_sub_device = 0x7f0902a8;

	public final static int tv_search_totalCount = 0x7f0902a9;

	public final static int tv_select_device_title = 0x7f0902aa;

	public final static int tv_select_mode = 0x7f0902ab;

	public final static int tv_signal_level = 0x7f0902ac;

	public final static int tv_signal_quality = 0x7f0902ad;

	public final static int tv_signal_quality_status = 0x7f0902ae;

	public final static int tv_signal_quality_title = 0x7f0902af;

	public final static int tv_signal_status = 0x7f0902b0;

	public final static int tv_signal_strength = 0x7f0902b1;

	public final static int tv_signal_strength_title = 0x7f0902b2;

	public final static int tv_signal_title = 0x7f0902b3;

	public final static int tv_smart_hub = 0x7f0902b4;

	public final static int tv_sn_code = 0x7f0902b5;

	public final static int tv_sn_code_title = 0x7f0902b6;

	public final static int tv_status = 0x7f0902b7;

	public final static int tv_status_value = 0x7f0902b8;

	public final static int tv_sub = 0x7f0902b9;

	public final static int tv_sub_binding = 0x7f0902ba;

	public final static int tv_sub_device = 0x7f0902bb;

	public final static int tv_sub_device_name = 0x7f0902bc;

	public final static int tv_subtitle = 0x7f0902bd;

	public final static int tv_test_tip = 0x7f0902be;

	public final static int tv_thermostat_count = 0x7f0902bf;

	public final static int tv_thermostat_room = 0x7f0902c0;

	public final static int tv_tip = 0x7f0902c1;

	public final static int tv_tip1 = 0x7f0902c2;

	public final static int tv_tip2 = 0x7f0902c3;

	public final static int tv_tip3 = 0x7f0902c4;

	public final static int tv_tip4 = 0x7f0902c5;

	public final static int tv_title = 0x7f0902c6;

	public final static int tv_totalCount = 0x7f0902c7;

	public final static int tv_troubleshooting = 0x7f0902c8;

	public final static int tv_troubleshooting_1 = 0x7f0902c9;

	public final static int tv_troubleshooting_2 = 0x7f0902ca;

	public final static int tv_unit = 0x7f0902cb;

	public final static int tv_unit_id = 0x7f0902cc;

	public final static int tv_version = 0x7f0902cd;

	public final static int tv_wifi_connection_failed = 0x7f0902ce;

	public final static int tv_wifi_connection_failed_content = 0x7f0902cf;

	public final static int tv_wifi_name = 0x7f0902d0;

	public final static int tv_wifi_no_tip = 0x7f0902d1;

	public final static int tv_wifi_not_find_tip_title = 0x7f0902d2;

	public final static int tv_wifi_signal = 0x7f0902d3;

	public final static int tv_wifi_signal_value = 0x7f0902d4;

	public final static int tv_wifi_signal_value_status = 0x7f0902d5;

	public final static int tv_wifi_tip = 0x7f0902d6;

	public final static int unchecked = 0x7f0902d7;

	public final static int uniform = 0x7f0902d8;

	public final static int unitFragment = 0x7f0902d9;

	public final static int unlabeled = 0x7f0902da;

	public final static int up = 0x7f0902db;

	public final static int useLogo = 0x7f0902dc;

	public final static int view_offset_helper = 0x7f0902dd;

	public final static int view_pager = 0x7f0902de;

	public final static int view_transparent = 0x7f0902df;

	public final static int viewfinderView = 0x7f0902e0;

	public final static int visible = 0x7f0902e1;

	/**
	 * wiFiConnectFailedFragment sorts before wide because 'F' (70) is below 'd' (100). wide then
	 * sorts before wifiConnectSuccessFragment because 'd' is below 'f'. So the differently cased
	 * wiFi and wifi names end up split apart.
	 */
	public final static int wiFiConnectFailedFragment = 0x7f0902e2;

	public final static int wide = 0x7f0902e3;

	/**
	 * wifiConnectSuccessFragment is the target of the pair from wifiConnectingFragment. It is the
	 * source of no pair in this class.
	 */
	public final static int wifiConnectSuccessFragment = 0x7f0902e4;

	public final static int wifiConnectingFragment = 0x7f0902e5;

	public final static int wifiListFragment = 0x7f0902e6;

	public final static int wifiNotFindFragment = 0x7f0902e7;

	public final static int withText = 0x7f0902e8;

	public final static int wrap = 0x7f0902e9;

	/**
	 * The highest value in the table. Starting from ALT at 0x7f090000 and stepping by one, it
	 * gives 0x2ea + 1 = 747 constants. Its uppercase twin WRAP_CONTENT is a separate field worth
	 * 0x7f09001b.
	 */
	public final static int wrap_content = 0x7f0902ea;
}
