/*
 * Collects named int constants in one final class, read by name from other code. Most fields are
 * compile-time constants whose values sit in the declaration. Sixteen are blank finals that get
 * their values in the static block at the end, which makes them ordinary static fields rather than
 * constant variables. The difference matters to callers. Constants are copied into each class that
 * reads them and can label switch cases. The blank finals are read at run time, need ResourceIds
 * to be initialized first, and cannot appear in case labels or annotation values.
 */
package com.zenrirex.siddurlib;

/**
 * Being final with no declared constructor, it gets the compiler's public no-argument one. Every
 * member is static, so an instance would carry nothing.
 */
public final class ResourceIds {

	/**
	 * This initializer is a constant expression, so other classes compile the number itself into
	 * their own code. After changing it, each class that reads _km must be recompiled, or it keeps
	 * the old value.
	 */
	public static final int _km = 2131034184;
	public static final int _miles = 2131034185;
	public static final int _people_currently_praying = 2131034186;
	public static final int _zenrirex_account_required_to_save_to_public_list = 2131034187;
	/**
	 * Fields with a shared prefix such as abc_ are still fully independent. Deleting one breaks
	 * only source that names it. Classes already compiled against it keep working, because they
	 * hold the inlined number rather than a reference to the field.
	 */
	public static final int abc_action_bar_home_description = 2131034113;
	public static final int abc_action_bar_home_description_format = 2131034188;
	public static final int abc_action_bar_home_subtitle_description_format = 2131034189;
	public static final int abc_action_bar_up_description = 2131034114;
	public static final int abc_action_menu_overflow_description = 2131034115;
	public static final int abc_action_mode_done = 2131034116;
	public static final int abc_activity_chooser_view_see_all = 2131034117;
	public static final int abc_activitychooserview_choose_application = 2131034118;
	public static final int abc_search_hint = 2131034190;
	/**
	 * Values do not follow the order of the names. For example, abc_search_hint holds 2131034190
	 * while the next field, abc_searchview_description_clear, holds 2131034119. Code must not
	 * assume that neighbouring names have neighbouring or increasing values.
	 */
	public static final int abc_searchview_description_clear = 2131034119;
	public static final int abc_searchview_description_query = 2131034120;
	public static final int abc_searchview_description_search = 2131034121;
	public static final int abc_searchview_description_submit = 2131034122;
	public static final int abc_searchview_description_voice = 2131034123;
	public static final int abc_shareactionprovider_share_with = 2131034124;
	public static final int abc_shareactionprovider_share_with_application = 2131034125;
	public static final int abc_toolbar_collapse_description = 2131034191;
	/**
	 * action_search is a literal constant, so it may serve as a case label, as an annotation
	 * value, or inside another class's own constant expression such as a static final int derived
	 * from it.
	 */
	public static final int action_search = 2131034193;
	public static final int add_event = 2131034196;
	public static final int add_misheberach = 2131034197;
	public static final int address = 2131034198;
	public static final int agenda = 2131034199;
	public static final int alert_not_licensed_part_1 = 2131034200;
	public static final int alert_not_licensed_part_2 = 2131034201;
	public static final int alerts = 2131034202;
	public static final int anniversary = 2131034203;
	public static final int app_name = 2131034204;
	public static final int app_name_dev = 2131034205;
	public static final int app_name_stage = 2131034206;
	public static final int auth_google_play_services_client_facebook_display_name = 2131034207;
	public static final int auth_google_play_services_client_google_display_name = 2131034208;
	/**
	 * automatic has no initializer; its only assignment is in the static block. Reading it from
	 * another class therefore triggers initialization of ResourceIds, unlike reading
	 * automatic_location_name on the next line, which the compiler inlines.
	 */
	public static final int automatic;
	public static final int automatic_location_name = 2131034210;
	public static final int birthday = 2131034211;
	/**
	 * Reading a literal constant like these from another class never initializes ResourceIds,
	 * since the value already sits in the caller's bytecode. The static block may not have run
	 * when such a value is used.
	 */
	public static final int com_facebook_choose_friends = 2131034158;
	public static final int com_facebook_dialogloginactivity_ok_button = 2131034159;
	public static final int com_facebook_image_download_unknown_error = 2131034160;
	public static final int com_facebook_internet_permission_error_message = 2131034161;
	public static final int com_facebook_internet_permission_error_title = 2131034162;
	public static final int com_facebook_like_button_liked = 2131034213;
	public static final int com_facebook_like_button_not_liked = 2131034214;
	public static final int com_facebook_loading = 2131034163;
	public static final int com_facebook_loginview_cancel_action = 2131034164;
	public static final int com_facebook_loginview_log_in_button = 2131034165;
	public static final int com_facebook_loginview_log_out_action = 2131034166;
	public static final int com_facebook_loginview_log_out_button = 2131034167;
	public static final int com_facebook_loginview_logged_in_as = 2131034168;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131034169;
	public static final int com_facebook_logo_content_description = 2131034170;
	public static final int com_facebook_nearby = 2131034171;
	public static final int com_facebook_picker_done_button_text = 2131034172;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131034173;
	public static final int com_facebook_placepicker_subtitle_format = 2131034174;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131034175;
	public static final int com_facebook_requesterror_password_changed = 2131034176;
	public static final int com_facebook_requesterror_permissions = 2131034177;
	public static final int com_facebook_requesterror_reconnect = 2131034178;
	public static final int com_facebook_requesterror_relogin = 2131034179;
	public static final int com_facebook_requesterror_web_login = 2131034180;
	public static final int com_facebook_tooltip_default = 2131034215;
	public static final int com_facebook_usersettingsfragment_log_in_button = 2131034181;
	public static final int com_facebook_usersettingsfragment_logged_in = 2131034182;
	public static final int com_facebook_usersettingsfragment_not_logged_in = 2131034183;
	public static final int common_android_wear_notification_needs_update_text = 2131034126;
	public static final int common_android_wear_update_text = 2131034127;
	public static final int common_android_wear_update_title = 2131034128;
	public static final int common_google_play_services_api_unavailable_text = 2131034129;
	public static final int common_google_play_services_enable_button = 2131034130;
	public static final int common_google_play_services_enable_text = 2131034131;
	public static final int common_google_play_services_enable_title = 2131034132;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131034133;
	public static final int common_google_play_services_install_button = 2131034134;
	public static final int common_google_play_services_install_text_phone = 2131034135;
	public static final int common_google_play_services_install_text_tablet = 2131034136;
	public static final int common_google_play_services_install_title = 2131034137;
	public static final int common_google_play_services_invalid_account_text = 2131034138;
	public static final int common_google_play_services_invalid_account_title = 2131034139;
	public static final int common_google_play_services_needs_enabling_title = 2131034140;
	public static final int common_google_play_services_network_error_text = 2131034141;
	public static final int common_google_play_services_network_error_title = 2131034142;
	public static final int common_google_play_services_notification_needs_update_title = 2131034143;
	public static final int common_google_play_services_notification_ticker = 2131034144;
	public static final int common_google_play_services_sign_in_failed_text = 2131034145;
	public static final int common_google_play_services_sign_in_failed_title = 2131034146;
	public static final int common_google_play_services_unknown_issue = 2131034147;
	public static final int common_google_play_services_unsupported_text = 2131034148;
	public static final int common_google_play_services_unsupported_title = 2131034149;
	public static final int common_google_play_services_update_button = 2131034150;
	public static final int common_google_play_services_update_text = 2131034151;
	public static final int common_google_play_services_update_title = 2131034152;
	public static final int common_google_play_services_updating_text = 2131034153;
	public static final int common_google_play_services_updating_title = 2131034154;
	public static final int common_open_on_phone = 2131034155;
	public static final int common_signin_button_text = 2131034156;
	public static final int common_signin_button_text_long = 2131034157;
	public static final int confirm_email_address = 2131034216;
	public static final int contact = 2131034217;
	public static final int continue_to_login = 2131034219;
	public static final int could_not_connect_to_server = 2131034220;
	public static final int create_account = 2131034221;
	public static final int current_location;
	public static final int delete = 2131034223;
	public static final int dialog_call = 2131034224;
	public static final int dialog_cancel = 2131034225;
	public static final int dialog_no = 2131034226;
	public static final int dialog_ok = 2131034227;
	public static final int dialog_yes = 2131034228;
	public static final int done = 2131034231;
	public static final int edit = 2131034232;
	public static final int editLoc_candleOffset = 2131034233;
	public static final int editLoc_elev_notice = 2131034234;
	public static final int editLoc_elevation = 2131034235;
	public static final int editLoc_inIsrael = 2131034236;
	public static final int editLoc_latitude = 2131034237;
	public static final int editLoc_locName = 2131034238;
	public static final int editLoc_longitude = 2131034239;
	public static final int editLoc_meterAbbrev = 2131034240;
	public static final int editLoc_minBeforeSunset = 2131034241;
	public static final int editLoc_timeZone = 2131034242;
	public static final int edit_event = 2131034243;
	/**
	 * edit_location is assigned at run time, so a compiler cannot fold it into expressions in
	 * other classes. Any class reading it sees a changed value without being recompiled.
	 */
	public static final int edit_location;
	public static final int email_address = 2131034245;
	public static final int email_support = 2131034246;
	public static final int english_upgrade = 2131034247;
	public static final int english_upgrade_oneline = 2131034248;
	public static final int error = 2131034249;
	public static final int error_logging_in = 2131034250;
	public static final int female = 2131034251;
	/**
	 * A field initializer placed above the static block that read find_location by simple name
	 * would not compile, because the blank final is not yet definitely assigned there.
	 */
	public static final int find_location;
	public static final int finish = 2131034253;
	public static final int first_name_ = 2131034254;
	public static final int forgot_ = 2131034255;
	public static final int forgot_password = 2131034256;
	public static final int gender_ = 2131034257;
	/**
	 * hebrew cannot be an annotation element value, which must be a constant expression. The
	 * literal constants around it can be.
	 */
	public static final int hebrew;
	public static final int help = 2131034259;
	public static final int kehot = 2131034260;
	public static final int kehot_upgrade = 2131034261;
	public static final int kehot_upgrade_oneline = 2131034262;
	public static final int loading = 2131034263;
	public static final int loc_search_hint = 2131034264;
	public static final int location = 2131034265;
	/**
	 * If a circular class initialization reaches location_search_instructions through another
	 * class before the static block finishes, that read returns the default 0.
	 */
	public static final int location_search_instructions;
	public static final int locations;
	public static final int log_in = 2131034268;
	public static final int log_in_successful = 2131034269;
	public static final int log_in_with_facebook = 2131034270;
	public static final int login_or_register = 2131034271;
	public static final int logout_from_siddur = 2131034272;
	public static final int luach = 2131034273;
	public static final int luach_and_events = 2131034274;
	public static final int luach_events = 2131034275;
	public static final int luach_events_subscription = 2131034276;
	public static final int male = 2131034278;
	public static final int map = 2131034279;
	public static final int menu = 2131034280;
	public static final int menu_add = 2131034281;
	public static final int menu_change_location = 2131034282;
	public static final int menu_date = 2131034283;
	public static final int menu_done = 2131034284;
	public static final int menu_get_updates = 2131034285;
	public static final int menu_jump_to = 2131034286;
	public static final int menu_new = 2131034287;
	public static final int menu_new_event = 2131034288;
	public static final int menu_refresh = 2131034289;
	public static final int menu_settings = 2131034290;
	/**
	 * A switch over ids may use case ResourceIds.menu_refresh, declared above with a literal, but
	 * case ResourceIds.menu_today fails to compile. Comparisons against menu_today need if
	 * statements.
	 */
	public static final int menu_today;
	public static final int minyanim = 2131034292;
	public static final int misheberach = 2131034293;
	public static final int missing_prayer_message = 2131034294;
	public static final int missing_prayer_title = 2131034295;
	public static final int mizrach = 2131034296;
	public static final int mizrach_instructions = 2131034297;
	public static final int mother_s_name_ = 2131034298;
	public static final int must_provide_first_name_ = 2131034299;
	public static final int must_provide_mother_s_name_ = 2131034300;
	public static final int must_provide_name_ = 2131034301;
	public static final int my_events = 2131034303;
	public static final int my_list = 2131034304;
	public static final int my_zenrirex_account = 2131034305;
	public static final int name_ = 2131034306;
	public static final int need_to_register_message = 2131034307;
	public static final int need_to_register_title = 2131034308;
	public static final int new_to_siddur_ = 2131034309;
	public static final int no_apps_call = 2131034310;
	public static final int no_apps_email = 2131034311;
	public static final int no_apps_map = 2131034312;
	public static final int no_apps_url = 2131034313;
	public static final int no_front_facing_camera_found_ = 2131034314;
	public static final int no_internal_compass_found_ = 2131034315;
	public static final int no_internet_connection_found = 2131034316;
	public static final int no_loc_found = 2131034317;
	public static final int no_loc_service = 2131034318;
	public static final int no_location_found;
	public static final int no_prayers_message = 2131034320;
	public static final int no_prayers_title = 2131034321;
	/**
	 * The number for no_results, 2131034322, appears only in the static block. A search of the
	 * declarations alone will not find it.
	 */
	public static final int no_results;
	public static final int not_applicable_message = 2131034323;
	public static final int not_applicable_title = 2131034324;
	public static final int number_outside_limit_0_500 = 2131034325;
	public static final int on_public_list_ = 2131034326;
	public static final int or_create_an_account_manually = 2131034327;
	public static final int other = 2131034328;
	public static final int other_rb_apps = 2131034331;
	public static final int page_tutorial = 2131034332;
	public static final int password = 2131034333;
	public static final int please_sign_in = 2131034334;
	public static final int please_wait = 2131034335;
	public static final int popup_delete = 2131034336;
	public static final int popup_edit = 2131034337;
	public static final int popup_set_location = 2131034338;
	/**
	 * The pref_ fields include bare names with _default and _sum variants, such as
	 * pref_defaultNusach, pref_defaultNusach_default and pref_defaultNusach_sum. Each is a
	 * separate field with its own value, and nothing in the class ties the three together.
	 */
	public static final int pref_allowAutoRotation = 2131034339;
	public static final int pref_autoHideActionBar = 2131034340;
	public static final int pref_autoUpdate = 2131034341;
	public static final int pref_candleLightingOffset = 2131034342;
	public static final int pref_defaultNusach = 2131034343;
	public static final int pref_defaultNusach_default = 2131034344;
	public static final int pref_defaultNusach_sum = 2131034345;
	public static final int pref_distanceMeasurement = 2131034346;
	public static final int pref_distanceMeasurement_default = 2131034347;
	public static final int pref_distanceMeasurement_sum = 2131034348;
	public static final int pref_font = 2131034349;
	public static final int pref_font_default = 2131034350;
	public static final int pref_font_sum = 2131034351;
	public static final int pref_fullJustify = 2131034352;
	public static final int pref_hallelYomHaAtzmaut = 2131034353;
	public static final int pref_havdalahOffset = 2131034354;
	public static final int pref_hebrewSystem = 2131034355;
	public static final int pref_hideEnglishUpgrade = 2131034356;
	public static final int pref_hideHolidayPopup = 2131034357;
	public static final int pref_highAccuracyLocation = 2131034358;
	public static final int pref_inIsrael = 2131034359;
	public static final int pref_inJerusalem = 2131034360;
	public static final int pref_limitToDistance = 2131034361;
	public static final int pref_menuLanguage = 2131034362;
	public static final int pref_menuLanguage_default = 2131034363;
	public static final int pref_menuLanguage_sum = 2131034364;
	public static final int pref_minyan_now = 2131034365;
	public static final int pref_misheberach = 2131034366;
	public static final int pref_misheberach_default = 2131034367;
	public static final int pref_misheberach_sum = 2131034368;
	public static final int pref_mizrach_formula = 2131034369;
	public static final int pref_mizrach_formula_default = 2131034370;
	public static final int pref_mizrach_formula_sum = 2131034371;
	public static final int pref_optionalPrayers = 2131034372;
	public static final int pref_optionalPrayers_default = 2131034373;
	public static final int pref_optionalPrayers_sum = 2131034374;
	public static final int pref_overrideLanguage = 2131034375;
	public static final int pref_overrideLanguage_default = 2131034376;
	public static final int pref_overrideLanguage_sum = 2131034377;
	public static final int pref_pagedText = 2131034378;
	public static final int pref_posek = 2131034379;
	public static final int pref_posek_default = 2131034380;
	public static final int pref_posek_sum = 2131034381;
	public static final int pref_preventSleepMode = 2131034382;
	public static final int pref_promptForRegistration = 2131034383;
	public static final int pref_pronunciation = 2131034384;
	public static final int pref_pronunciation_default = 2131034385;
	public static final int pref_pronunciation_sum = 2131034386;
	public static final int pref_publicMisheberach = 2131034387;
	public static final int pref_publicMisheberachAmt = 2131034388;
	public static final int pref_rTamFormula = 2131034389;
	/**
	 * Its siblings pref_rTamFormula and pref_rTamFormula_sum carry literal values. This _default
	 * is blank and set in the static block, so it is the only one of the three whose read needs
	 * ResourceIds initialized.
	 */
	public static final int pref_rTamFormula_default;
	public static final int pref_rTamFormula_sum = 2131034391;
	public static final int pref_rotateZooms = 2131034392;
	public static final int pref_sefardiCustom = 2131034393;
	public static final int pref_sefardiCustom_default = 2131034394;
	public static final int pref_sefardiCustom_sum = 2131034395;
	public static final int pref_showNikud = 2131034396;
	public static final int pref_showOnMap = 2131034397;
	public static final int pref_silentMode = 2131034398;
	public static final int pref_smartSiddur = 2131034399;
	public static final int pref_splitView = 2131034400;
	public static final int pref_splitView_default = 2131034401;
	public static final int pref_splitView_sum = 2131034402;
	public static final int pref_subsAutoSelect = 2131034403;
	public static final int pref_tachanunTishrei = 2131034404;
	public static final int pref_tachanunTishrei_default = 2131034405;
	public static final int pref_tachanunTishrei_sum = 2131034406;
	public static final int pref_tallis_formula = 2131034407;
	public static final int pref_tzaisFormula = 2131034408;
	/**
	 * Its static-block value 2131034409 falls between pref_tzaisFormula (2131034408) and
	 * pref_tzaisFormula_sum (2131034410). Only the declaration style differs, and that alone
	 * decides whether callers inline the number.
	 */
	public static final int pref_tzaisFormula_default;
	public static final int pref_tzaisFormula_sum = 2131034410;
	public static final int pref_useGestures = 2131034411;
	public static final int pref_zmanim_formula = 2131034412;
	public static final int pref_zmanim_formula_default = 2131034413;
	public static final int pref_zmanim_formula_sum = 2131034414;
	public static final int problem_loading_user_locations = 2131034415;
	public static final int public_list = 2131034416;
	public static final int rblib_lorem = 2131034417;
	public static final int rblib_market_not_supported_msg = 2131034418;
	public static final int rblib_market_not_supported_title = 2131034419;
	/**
	 * rblib_no_apps_call shares its suffix with no_apps_call above but holds a different value:
	 * 2131034420 against 2131034310. The prefixed and unprefixed fields cannot be swapped for each
	 * other.
	 */
	public static final int rblib_no_apps_call = 2131034420;
	public static final int rblib_no_apps_email = 2131034421;
	public static final int rblib_no_apps_map = 2131034422;
	public static final int rblib_no_apps_url = 2131034423;
	public static final int rblib_number_outside_limit = 2131034424;
	public static final int rblib_purchase_error = 2131034425;
	public static final int reset_my_password = 2131034426;
	public static final int review_this_app = 2131034427;
	public static final int saved = 2131034428;
	public static final int searching_for_location;
	public static final int searching_loc = 2131034430;
	public static final int secular;
	public static final int see_help_for_more_details_ = 2131034432;
	public static final int select_date_of_original_occurance_ = 2131034434;
	public static final int select_location = 2131034435;
	public static final int select_prayer = 2131034436;
	public static final int select_section = 2131034437;
	public static final int selichos_upgrade_dialog_message = 2131034438;
	public static final int selichos_upgrade_dialog_title = 2131034439;
	public static final int share_this_app = 2131034441;
	public static final int siddur = 2131034442;
	public static final int siddur_account_explanation = 2131034443;
	public static final int signin = 2131034444;
	public static final int skip = 2131034445;
	public static final int status_bar_notification_info_overflow = 2131034446;
	public static final int subscribe = 2131034447;
	public static final int success = 2131034448;
	public static final int support_email = 2131034449;
	public static final int tefillin_mirror = 2131034450;
	public static final int the_zenrirex_siddur_now_supports_account_logins = 2131034451;
	public static final int type_ = 2131034452;
	public static final int unknown_error = 2131034453;
	/**
	 * Reflection reports upcoming and its literal neighbours alike as public static final int.
	 * Only the reading classes differ, using a field access here but an embedded number for the
	 * literals.
	 */
	public static final int upcoming;
	public static final int use_only_hebrew = 2131034455;
	public static final int verify_password = 2131034456;
	public static final int verses_for_names = 2131034457;
	public static final int verses_for_people_s_names = 2131034458;
	public static final int we_will_never_give_your_information = 2131034460;
	public static final int when_using_secular_date_and_the_event_occured_after_sundown_select_the_next_day_ = 2131034461;
	public static final int why_create_nan_account_ = 2131034462;
	public static final int yahrzeit = 2131034463;
	public static final int you_can_now_sync_your_siddur_information = 2131034464;
	public static final int you_must_be_logged_in_to_use_this_feature_ = 2131034465;
	/**
	 * zmanim is the last of the sixteen blank finals, and the static block below holds the only
	 * assignment for each of them.
	 */
	public static final int zmanim;

	static {
		// Runs once, during class initialization of ResourceIds. None of these assignments reads
		// another field, so their order can change without effect, but each field needs exactly
		// one assignment.
		automatic = 2131034209;
		current_location = 2131034222;
		edit_location = 2131034244;
		find_location = 2131034252;
		hebrew = 2131034258;
		location_search_instructions = 2131034266;
		locations = 2131034267;
		menu_today = 2131034291;
		no_location_found = 2131034319;
		no_results = 2131034322;
		pref_rTamFormula_default = 2131034390;
		pref_tzaisFormula_default = 2131034409;
		searching_for_location = 2131034429;
		secular = 2131034431;
		upcoming = 2131034454;
		// Once the block completes, ResourceIds is initialized and each blank final keeps this
		// value for as long as the class stays loaded.
		zmanim = 2131034466;
	}
}
