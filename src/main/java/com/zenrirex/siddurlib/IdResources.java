/*
 * Gives fixed int values readable names and holds no behaviour. Most fields get their value where
 * they are declared, which makes them compile-time constants that javac copies into every class
 * reading them. The rest are blank finals that the static initializer sets once, when the class is
 * initialized. Because of this split, a class that reads a declared-in-place field keeps the old
 * number until it is recompiled, while a class that reads a blank final picks up a changed number
 * at run time. Only the declared-in-place fields can serve as switch case labels or annotation
 * values. No field is written after class initialization.
 */
package com.zenrirex.siddurlib;

/**
 * Convenience class for grabbing IDs.
 */
public final class IdResources {
    /**
     * Fields are listed alphabetically by name, and their values do not follow that order. For
     * example, acquired holds 2131493088 while action_bar_activity_content, just below it, holds
     * 2131492864, the smallest value in this class. Never derive one value from a neighbour's
     * value or from its position in the list.
     */
    public static final int acquired = 2131493088;
    public static final int action0 = 2131493133;
    public static final int action_bar = 2131492946;
    public static final int action_bar_activity_content = 2131492864;
    public static final int action_bar_container = 2131492945;
    public static final int action_bar_root = 2131492941;
    public static final int action_bar_spinner = 2131492865;
    public static final int action_bar_subtitle = 2131492918;
    public static final int action_bar_title = 2131492917;
    public static final int action_context_bar = 2131492947;
    public static final int action_divider = 2131493137;
    public static final int action_menu_divider = 2131492866;
    public static final int action_menu_presenter = 2131492867;
    public static final int action_mode_bar = 2131492943;
    public static final int action_mode_bar_stub = 2131492942;
    public static final int action_mode_close_button = 2131492919;
    public static final int action_search = 2131493161;
    public static final int activity_chooser_view_content = 2131492920;
    public static final int adjust_height = 2131492886;
    public static final int adjust_width = 2131492887;
    public static final int alertTitle = 2131492930;
    public static final int always = 2131492891;
    public static final int beginning = 2131492883;
    public static final int bottom = 2131492901;
    public static final int box_count = 2131492908;
    public static final int btnContinueToLogin = 2131493106;
    public static final int btn_createAccount = 2131493096;
    public static final int btn_finish = 2131493009;
    public static final int btn_forgot = 2131493094;
    public static final int btn_loginOrRegister = 2131493091;
    public static final int btn_loginWIthFacebook = 2131493095;
    public static final int btn_logout = 2131493092;
    public static final int btn_resetMyPassword = 2131493019;
    public static final int btn_subscribe = 2131493045;
    public static final int btn_whyCreateAccount = 2131493098;
    public static final int button = 2131492909;
    public static final int buttonPanel = 2131492936;
    /**
     * A blank final: its only assignment, 2131493154, is in the static initializer. A blank static
     * final must be assigned exactly once there, so removing that assignment or adding a second
     * one stops the class compiling.
     */
    public static final int calendar_view;
    public static final int cancel_action = 2131493134;
    public static final int cardNoResults = 2131493080;
    public static final int cardView = 2131493117;
    public static final int center = 2131492912;
    public static final int checkBox1 = 2131493104;
    public static final int checkBox_showParsha = 2131493042;
    public static final int checkbox = 2131492938;
    public static final int checkbox_inIsrael = 2131493043;
    public static final int checkbox_showHebrewDates = 2131493044;
    public static final int checkbox_showHolidays = 2131493041;
    public static final int chronometer = 2131493140;
    public static final int collapseActionView = 2131492892;
    public static final int com_facebook_body_frame = 2131492985;
    public static final int com_facebook_button_xout = 2131492987;
    public static final int com_facebook_login_activity_progress_bar = 2131492969;
    public static final int com_facebook_picker_activity_circle = 2131492968;
    public static final int com_facebook_picker_checkbox = 2131492971;
    public static final int com_facebook_picker_checkbox_stub = 2131492975;
    public static final int com_facebook_picker_divider = 2131492979;
    public static final int com_facebook_picker_done_button = 2131492978;
    public static final int com_facebook_picker_image = 2131492972;
    public static final int com_facebook_picker_list_section_header = 2131492976;
    public static final int com_facebook_picker_list_view = 2131492967;
    public static final int com_facebook_picker_profile_pic_stub = 2131492973;
    public static final int com_facebook_picker_row_activity_circle = 2131492970;
    public static final int com_facebook_picker_search_text = 2131492984;
    public static final int com_facebook_picker_title = 2131492974;
    public static final int com_facebook_picker_title_bar = 2131492981;
    public static final int com_facebook_picker_title_bar_stub = 2131492980;
    public static final int com_facebook_picker_top_bar = 2131492977;
    public static final int com_facebook_search_bar_view = 2131492983;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131492989;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131492988;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131492986;
    public static final int com_facebook_usersettingsfragment_login_button = 2131492992;
    public static final int com_facebook_usersettingsfragment_logo_image = 2131492990;
    public static final int com_facebook_usersettingsfragment_profile_name = 2131492991;
    public static final int compass_dial = 2131493089;
    public static final int contentPanel = 2131492931;
    public static final int custom = 2131492935;
    public static final int customPanel = 2131492934;
    public static final int datePicker = 2131493145;
    /**
     * Because this field is not a constant expression, it cannot be a case label, and code that
     * switches on an id value must test it with if and equals instead. The same holds for every
     * field declared without a value.
     */
    public static final int day;
    public static final int decor_content_parent = 2131492944;
    public static final int default_activity_button = 2131492923;
    public static final int dialog = 2131492896;
    public static final int disableHome = 2131492876;
    public static final int dropdown = 2131492897;
    public static final int editText1 = 2131493103;
    public static final int editTextConfirmEmail = 2131493018;
    public static final int editTextEmail = 2131493006;
    public static final int editTextPassword = 2131493007;
    public static final int editTextVerifyPassword = 2131493008;
    public static final int editText_firstName = 2131493082;
    public static final int editText_mothersName = 2131493083;
    public static final int editText_name = 2131493034;
    public static final int edit_query = 2131492948;
    public static final int end = 2131492884;
    public static final int end_padder = 2131493144;
    public static final int expand_activities_button = 2131492921;
    public static final int expanded_menu = 2131492937;
    public static final int frame = 2131493100;
    public static final int home = 2131492868;
    public static final int homeAsUp = 2131492877;
    public static final int hybrid = 2131492888;
    public static final int icon = 2131492925;
    public static final int ifRoom = 2131492893;
    public static final int image = 2131492922;
    public static final int imageView1 = 2131493102;
    public static final int info = 2131493143;
    public static final int inline = 2131492911;
    public static final int ivSiddurLogo = 2131493093;
    public static final int iv_arrow = 2131493123;
    public static final int iv_circle = 2131493121;
    public static final int large = 2131492915;
    /**
     * Holds 2131493131, which is not the value of siddurlib_layout_clickable (2131493156). The two
     * names are not interchangeable when looking up a view.
     */
    public static final int layout_clickable = 2131493131;
    public static final int layout_settings = 2131493038;
    public static final int left = 2131492913;
    public static final int line1 = 2131493138;
    public static final int line3 = 2131493141;
    public static final int listLoading = 2131492998;
    public static final int listMode = 2131492873;
    public static final int listView = 2131492997;
    /**
     * listView1 is 2131493078, while siddurlib_listView1 is 2131493033. Using the wrong one of the
     * pair gives a different number, not an alias.
     */
    public static final int listView1 = 2131493078;
    public static final int list_item = 2131492924;
    public static final int mapContainer = 2131493077;
    public static final int media_actions = 2131493136;
    /**
     * This menu_ id is a blank final with 2131493163, and it differs from
     * MenuResources.menu_with_add (2131558411). Values in this class lie between 2131492864 and
     * 2131493176, so none of them coincides with a MenuResources value.
     */
    public static final int menu_add;
    public static final int menu_agenda = 2131493167;
    public static final int menu_custom_events = 2131493168;
    public static final int menu_date;
    public static final int menu_delete;
    public static final int menu_done;
    public static final int menu_edit;
    public static final int menu_fragment_help = 2131493171;
    public static final int menu_get_updates = 2131493165;
    public static final int menu_refresh = 2131493170;
    public static final int menu_skip = 2131493174;
    public static final int menu_subscribe = 2131493169;
    public static final int menu_today;
    public static final int middle = 2131492885;
    public static final int month;
    public static final int multiply = 2131492903;
    public static final int never = 2131492894;
    public static final int none = 2131492878;
    public static final int normal = 2131492874;
    public static final int number_picker = 2131493149;
    public static final int number_picker_et = 2131493148;
    public static final int overlay_text = 2131493081;
    /**
     * pager (2131492994) and siddurlib_pager (2131493108) are separate values. Both are set in the
     * static initializer rather than inline.
     */
    public static final int pager;
    public static final int parentPanel = 2131492927;
    public static final int picker_subtitle = 2131492982;
    public static final int pickers;
    public static final int popup_delete = 2131493176;
    public static final int popup_edit = 2131493175;
    public static final int previewFrame = 2131493099;
    public static final int progress_circular = 2131492869;
    public static final int progress_horizontal = 2131492870;
    /**
     * Set inline to 2131493079. The prefixed siddurlib_progress_list is a blank final holding
     * 2131493021, so the two differ both in value and in whether callers inline them.
     */
    public static final int progress_list = 2131493079;
    public static final int radio = 2131492940;
    public static final int radioButton_gender_female = 2131493085;
    public static final int radioButton_gender_male = 2131493084;
    public static final int radioButton_public_no = 2131493086;
    public static final int radioButton_public_yes = 2131493087;
    public static final int radioButton_type_anniversary = 2131493037;
    public static final int radioButton_type_birthday = 2131493036;
    public static final int radioButton_type_yahrzeit = 2131493035;
    public static final int right = 2131492914;
    public static final int satellite = 2131492889;
    public static final int screen = 2131492904;
    public static final int scrollView = 2131492932;
    public static final int search_badge = 2131492950;
    public static final int search_bar = 2131492949;
    public static final int search_button = 2131492951;
    public static final int search_close_btn = 2131492956;
    public static final int search_edit_frame = 2131492952;
    public static final int search_go_btn = 2131492958;
    public static final int search_mag_icon = 2131492953;
    public static final int search_plate = 2131492954;
    public static final int search_src_text = 2131492955;
    public static final int search_voice_btn = 2131492959;
    public static final int select_dialog_listview = 2131492960;
    public static final int shortcut = 2131492939;
    public static final int showCustom = 2131492879;
    public static final int showHome = 2131492880;
    public static final int showTitle = 2131492881;
    public static final int siddurAccountExplanation = 2131493097;
    /**
     * Every siddurlib_ field from here through siddurlib_tv_noResults is a blank final, 23 in all,
     * and each has exactly one assignment in the static initializer. A new field added to this
     * group without a value must also get an assignment there, or compilation fails.
     */
    public static final int siddurlib_btn_gps;
    public static final int siddurlib_dragListView1;
    public static final int siddurlib_editText_candleOffset;
    public static final int siddurlib_editText_elevation;
    public static final int siddurlib_editText_latitude;
    public static final int siddurlib_editText_locName;
    public static final int siddurlib_editText_location;
    public static final int siddurlib_editText_longitude;
    public static final int siddurlib_handle;
    public static final int siddurlib_layoutForBG;
    public static final int siddurlib_layout_clickable;
    public static final int siddurlib_listView1;
    public static final int siddurlib_pager;
    public static final int siddurlib_progress_gps;
    public static final int siddurlib_progress_list;
    public static final int siddurlib_spinner_timeZone;
    public static final int siddurlib_switch_inIsrael;
    public static final int siddurlib_text1;
    public static final int siddurlib_text2;
    public static final int siddurlib_textView1;
    public static final int siddurlib_titles;
    public static final int siddurlib_tv_location;
    public static final int siddurlib_tv_noResults;
    public static final int small = 2131492916;
    public static final int spinner_Language = 2131493040;
    public static final int spinner_Pronunciation = 2131493039;
    public static final int split_action_bar = 2131492871;
    public static final int src_atop = 2131492905;
    public static final int src_in = 2131492906;
    public static final int src_over = 2131492907;
    public static final int standard = 2131492910;
    public static final int status_bar_latest_event_content = 2131493135;
    public static final int submit_area = 2131492957;
    public static final int surfaceView1 = 2131493101;
    public static final int tabMode = 2131492875;
    public static final int terrain = 2131492890;
    public static final int text = 2131493142;
    /**
     * text1 holds 2131493090, while siddurlib_text1 holds 2131493124. The unprefixed and prefixed
     * text fields are distinct numbers.
     */
    public static final int text1;
    public static final int text2;
    public static final int textBottom = 2131493127;
    public static final int textRight = 2131493128;
    public static final int textSpacerNoButtons = 2131492933;
    public static final int textTop = 2131493126;
    /**
     * textView1 is set inline to 2131493155, and siddurlib_textView1 is assigned 2131493111 later.
     * Callers compiled against this field carry 2131493155 in their own bytecode.
     */
    public static final int textView1 = 2131493155;
    public static final int text_dialog_message = 2131493147;
    public static final int time = 2131493139;
    public static final int title = 2131492926;
    public static final int title_template = 2131492929;
    /**
     * titles (2131492993) and siddurlib_titles (2131493107) are both blank finals with different
     * values.
     */
    public static final int titles;
    public static final int today_indicator = 2131493116;
    public static final int top = 2131492902;
    public static final int topPanel = 2131492928;
    public static final int triangle = 2131492899;
    public static final int tv_date_hebrew = 2131493114;
    public static final int tv_date_secular = 2131493113;
    public static final int tv_desc = 2131493122;
    public static final int tv_heb = 2131493115;
    public static final int tv_heb_bottom = 2131493119;
    public static final int tv_heb_top = 2131493118;
    /**
     * tv_noResults is an inline constant, 2131493146. siddurlib_tv_noResults is a blank final,
     * 2131493022.
     */
    public static final int tv_noResults = 2131493146;
    public static final int underline = 2131492900;
    public static final int up = 2131492872;
    public static final int useLogo = 2131492882;
    public static final int view = 2131493132;
    public static final int withText = 2131492895;
    public static final int wrap_content = 2131492898;
    /**
     * The last of the blank finals; its value, 2131493153, is set in the static initializer.
     */
    public static final int year;

    static {
        // Runs once, during class initialization. It assigns all 38 blank finals declared above,
        // in the same alphabetical order. The declared-in-place constants need no code here. A
        // blank final read before its assignment has run, such as through a circular
        // class-initialization chain, gives 0 rather than its value.
        calendar_view = 2131493154;
        day = 2131493152;
        menu_add = 2131493163;
        menu_date = 2131493166;
        menu_delete = 2131493159;
        menu_done = 2131493164;
        menu_edit = 2131493158;
        menu_today = 2131493162;
        month = 2131493151;
        pager = 2131492994;
        pickers = 2131493150;
        // The 23 siddurlib_ assignments run in sequence. Their values are not ordered by name:
        // siddurlib_dragListView1 gets 2131493020, yet siddurlib_btn_gps, listed before it, gets
        // 2131493030.
        siddurlib_btn_gps = 2131493030;
        siddurlib_dragListView1 = 2131493020;
        siddurlib_editText_candleOffset = 2131493028;
        siddurlib_editText_elevation = 2131493027;
        siddurlib_editText_latitude = 2131493025;
        siddurlib_editText_locName = 2131493023;
        siddurlib_editText_location = 2131493032;
        siddurlib_editText_longitude = 2131493026;
        siddurlib_handle = 2131493112;
        siddurlib_layoutForBG = 2131493110;
        siddurlib_layout_clickable = 2131493156;
        siddurlib_listView1 = 2131493033;
        siddurlib_pager = 2131493108;
        siddurlib_progress_gps = 2131493031;
        siddurlib_progress_list = 2131493021;
        siddurlib_spinner_timeZone = 2131493029;
        siddurlib_switch_inIsrael = 2131493024;
        siddurlib_text1 = 2131493124;
        siddurlib_text2 = 2131493125;
        siddurlib_textView1 = 2131493111;
        siddurlib_titles = 2131493107;
        siddurlib_tv_location = 2131493157;
        siddurlib_tv_noResults = 2131493022;
        // text1 and text2 sit after the siddurlib_ group, following the alphabetical order of the
        // declarations. The order of assignment has no effect on the values.
        text1 = 2131493090;
        text2 = 2131493120;
        titles = 2131492993;
        year = 2131493153;
    }
}
