/*
 * Holds drawable names as public int constants and nothing else; no code here reads or combines
 * them. Fields appear in ascending order of name, and most values rise by one per line, from
 * 2130837504 on the first field to 2130837729 on the last. The run has skips, and two fields hold
 * the highest values, 2130837733 and 2130837734, while sitting among much lower neighbours. So a
 * value can't be worked out by counting lines, and the next free number is not simply the last
 * value plus one.
 */
package com.zenrirex.siddurlib;

/**
 * Each field is a public static final int set from a literal, so it is a compile-time constant.
 * javac copies the number into every class that reads it, so a changed value reaches those classes
 * only once they are recompiled. Two fields sharing one value would still compile; as written,
 * every value in this class is distinct.
 */
public final class DrawableIds {
    /**
     * The 59 abc_ constants take every value from 2130837504 to 2130837562 in turn with no skip.
     * For example, the tenth, abc_btn_rating_star_off_mtrl_alpha, is 2130837504 + 9 = 2130837513.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * The bg_ constants carry on straight after the last abc_ value, from 2130837563 to
     * 2130837565.
     */
    public static final int bg_blue_gradient = 2130837563;
    public static final int bg_white = 2130837564;
    public static final int bg_white_focused = 2130837565;
    /**
     * blue_circle jumps to 2130837567. No constant here uses 2130837566, so counting lines across
     * this point gives wrong values.
     */
    public static final int blue_circle = 2130837567;
    /**
     * The next 23 constants jump again, past 2130837568 and 2130837569, and then run from
     * 2130837570 up to 2130837592 without a skip.
     */
    public static final int com_facebook_button_blue = 2130837570;
    public static final int com_facebook_button_blue_focused = 2130837571;
    public static final int com_facebook_button_blue_normal = 2130837572;
    public static final int com_facebook_button_blue_pressed = 2130837573;
    public static final int com_facebook_button_check = 2130837574;
    public static final int com_facebook_button_check_off = 2130837575;
    public static final int com_facebook_button_check_on = 2130837576;
    public static final int com_facebook_button_grey_focused = 2130837577;
    public static final int com_facebook_button_grey_normal = 2130837578;
    public static final int com_facebook_button_grey_pressed = 2130837579;
    public static final int com_facebook_button_like = 2130837580;
    public static final int com_facebook_button_like_background = 2130837581;
    public static final int com_facebook_button_like_background_selected = 2130837582;
    public static final int com_facebook_button_like_icon = 2130837583;
    public static final int com_facebook_button_like_icon_selected = 2130837584;
    public static final int com_facebook_button_like_pressed = 2130837585;
    public static final int com_facebook_button_like_selected = 2130837586;
    public static final int com_facebook_close = 2130837587;
    public static final int com_facebook_inverse_icon = 2130837588;
    public static final int com_facebook_list_divider = 2130837589;
    public static final int com_facebook_list_section_header_background = 2130837590;
    public static final int com_facebook_loginbutton_silver = 2130837591;
    public static final int com_facebook_logo = 2130837592;
    /**
     * This value, 2130837733, breaks the sequence: it is the second highest in the class, and the
     * next line goes back to 2130837593.
     */
    public static final int com_facebook_picker_default_separator_color = 2130837733;
    /**
     * The sequence resumes here at 2130837593, one past the value before the out-of-order line,
     * and rises by one to 2130837616 over 24 constants.
     */
    public static final int com_facebook_picker_item_background = 2130837593;
    public static final int com_facebook_picker_list_focused = 2130837594;
    public static final int com_facebook_picker_list_longpressed = 2130837595;
    public static final int com_facebook_picker_list_pressed = 2130837596;
    public static final int com_facebook_picker_list_selector = 2130837597;
    public static final int com_facebook_picker_list_selector_background_transition = 2130837598;
    public static final int com_facebook_picker_list_selector_disabled = 2130837599;
    public static final int com_facebook_picker_magnifier = 2130837600;
    public static final int com_facebook_picker_top_button = 2130837601;
    public static final int com_facebook_place_default_icon = 2130837602;
    public static final int com_facebook_profile_default_icon = 2130837603;
    public static final int com_facebook_profile_picture_blank_portrait = 2130837604;
    public static final int com_facebook_profile_picture_blank_square = 2130837605;
    public static final int com_facebook_tooltip_black_background = 2130837606;
    public static final int com_facebook_tooltip_black_bottomnub = 2130837607;
    public static final int com_facebook_tooltip_black_topnub = 2130837608;
    public static final int com_facebook_tooltip_black_xout = 2130837609;
    public static final int com_facebook_tooltip_blue_background = 2130837610;
    public static final int com_facebook_tooltip_blue_bottomnub = 2130837611;
    public static final int com_facebook_tooltip_blue_topnub = 2130837612;
    public static final int com_facebook_tooltip_blue_xout = 2130837613;
    public static final int com_facebook_top_background = 2130837614;
    public static final int com_facebook_top_button = 2130837615;
    public static final int com_facebook_usersettingsfragment_background_gradient = 2130837616;
    /**
     * The 26 common_ constants continue the run from 2130837617 to 2130837642.
     */
    public static final int common_full_open_on_phone = 2130837617;
    public static final int common_ic_googleplayservices = 2130837618;
    public static final int common_signin_btn_icon_dark = 2130837619;
    public static final int common_signin_btn_icon_disabled_dark = 2130837620;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837621;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837622;
    public static final int common_signin_btn_icon_disabled_light = 2130837623;
    public static final int common_signin_btn_icon_focus_dark = 2130837624;
    public static final int common_signin_btn_icon_focus_light = 2130837625;
    public static final int common_signin_btn_icon_light = 2130837626;
    public static final int common_signin_btn_icon_normal_dark = 2130837627;
    public static final int common_signin_btn_icon_normal_light = 2130837628;
    public static final int common_signin_btn_icon_pressed_dark = 2130837629;
    public static final int common_signin_btn_icon_pressed_light = 2130837630;
    public static final int common_signin_btn_text_dark = 2130837631;
    public static final int common_signin_btn_text_disabled_dark = 2130837632;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837633;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837634;
    public static final int common_signin_btn_text_disabled_light = 2130837635;
    public static final int common_signin_btn_text_focus_dark = 2130837636;
    public static final int common_signin_btn_text_focus_light = 2130837637;
    public static final int common_signin_btn_text_light = 2130837638;
    public static final int common_signin_btn_text_normal_dark = 2130837639;
    public static final int common_signin_btn_text_normal_light = 2130837640;
    public static final int common_signin_btn_text_pressed_dark = 2130837641;
    public static final int common_signin_btn_text_pressed_light = 2130837642;
    /**
     * compass and compass_crosshatch_bg take 2130837643 and 2130837644.
     */
    public static final int compass = 2130837643;
    public static final int compass_crosshatch_bg = 2130837644;
    /**
     * Skips 2130837645 to 2130837647. The next two fields skip again, to 2130837651 and then
     * 2130837653.
     */
    public static final int drawer_shadow = 2130837648;
    public static final int facebook_blue_rounded_rect = 2130837651;
    public static final int green_circle = 2130837653;
    /**
     * The 15 constants from ic_action_about to ic_facebook run from 2130837654 to 2130837668
     * without a skip.
     */
    public static final int ic_action_about = 2130837654;
    public static final int ic_action_accept = 2130837655;
    public static final int ic_action_discard = 2130837656;
    public static final int ic_action_edit = 2130837657;
    public static final int ic_action_event = 2130837658;
    public static final int ic_action_location_found = 2130837659;
    public static final int ic_action_location_found_dark = 2130837660;
    public static final int ic_action_location_off = 2130837661;
    public static final int ic_action_location_searching = 2130837662;
    public static final int ic_action_new = 2130837663;
    public static final int ic_action_place = 2130837664;
    public static final int ic_action_refresh = 2130837665;
    public static final int ic_drawer = 2130837666;
    public static final int ic_drawer_dark = 2130837667;
    public static final int ic_facebook = 2130837668;
    /**
     * Skips 2130837669 and 2130837670. From here to light_blue_circle the values rise by one,
     * 2130837671 to 2130837679.
     */
    public static final int ic_menu_about = 2130837671;
    public static final int ic_menu_today = 2130837672;
    public static final int ic_plusone_medium_off_client = 2130837673;
    public static final int ic_plusone_small_off_client = 2130837674;
    public static final int ic_plusone_standard_off_client = 2130837675;
    public static final int ic_plusone_tall_off_client = 2130837676;
    public static final int lettering_blue = 2130837677;
    public static final int lettering_red = 2130837678;
    public static final int light_blue_circle = 2130837679;
    /**
     * The luach_ pair takes 2130837681 and 2130837682, and mizrach_new_background takes
     * 2130837684.
     */
    public static final int luach_disclosure = 2130837681;
    public static final int luach_events = 2130837682;
    public static final int mizrach_new_background = 2130837684;
    /**
     * Holds 2130837734, the highest value in the class, though by name it falls between fields
     * valued 2130837684 and 2130837689.
     */
    public static final int notification_template_icon_bg = 2130837734;
    /**
     * The run resumes at 2130837689 and reaches 2130837691 two lines later.
     */
    public static final int pink_circle = 2130837689;
    public static final int powered_by_google_dark = 2130837690;
    public static final int powered_by_google_light = 2130837691;
    /**
     * The 22 rblib_ constants run from 2130837693 to 2130837714 without a skip.
     */
    public static final int rblib_blue_button = 2130837693;
    public static final int rblib_down = 2130837694;
    public static final int rblib_file = 2130837695;
    public static final int rblib_folder = 2130837696;
    public static final int rblib_iphone_radio_center = 2130837697;
    public static final int rblib_iphone_radio_center_down = 2130837698;
    public static final int rblib_iphone_radio_center_up = 2130837699;
    public static final int rblib_iphone_radio_left = 2130837700;
    public static final int rblib_iphone_radio_left_down = 2130837701;
    public static final int rblib_iphone_radio_left_up = 2130837702;
    public static final int rblib_iphone_radio_right = 2130837703;
    public static final int rblib_iphone_radio_right_down = 2130837704;
    public static final int rblib_iphone_radio_right_up = 2130837705;
    public static final int rblib_iphone_radio_text = 2130837706;
    public static final int rblib_placeholder = 2130837707;
    public static final int rblib_rb_logo_color = 2130837708;
    public static final int rblib_rb_logo_nocolor = 2130837709;
    public static final int rblib_rounded_rect_trans_black = 2130837710;
    public static final int rblib_text_on_light = 2130837711;
    public static final int rblib_up = 2130837712;
    public static final int rblib_white_blue_button = 2130837713;
    public static final int rblib_white_button = 2130837714;
    /**
     * siddur_logo and tefillin_overlay take 2130837719 and 2130837720.
     */
    public static final int siddur_logo = 2130837719;
    public static final int tefillin_overlay = 2130837720;
    /**
     * The seven vpi__ constants run from 2130837723 to 2130837729, the top of the main sequence.
     */
    public static final int vpi__tab_indicator = 2130837723;
    public static final int vpi__tab_selected_focused_holo = 2130837724;
    public static final int vpi__tab_selected_holo = 2130837725;
    public static final int vpi__tab_selected_pressed_holo = 2130837726;
    public static final int vpi__tab_unselected_focused_holo = 2130837727;
    public static final int vpi__tab_unselected_holo = 2130837728;
    public static final int vpi__tab_unselected_pressed_holo = 2130837729;
}
