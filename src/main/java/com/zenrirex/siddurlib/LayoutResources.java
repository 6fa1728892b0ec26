/*
 * Gives layout names fixed int values, and the class has no methods. Most fields are compile-time
 * constants set inline, so readers carry a copy of the number and need recompiling when it
 * changes. Thirteen are blank finals that the static initializer assigns, so readers see their
 * current value at run time. Values lie between 2130903040 and 2130903148. They are not
 * contiguous, and they do not overlap the ranges used by IdResources or MenuResources.
 */
package com.zenrirex.siddurlib;

/**
 * Convenience class for grabbing LAYOUTS.
 */
public final class LayoutResources {
    /**
     * Entries are alphabetical and mostly rise by one, but the sequence has holes. For example,
     * abc_simple_dropdown_hint is 2130903064 and com_facebook_friendpickerfragment is 2130903066,
     * and no field holds 2130903065. A value cannot be computed by counting entries.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
    public static final int abc_expanded_menu_layout = 2130903051;
    public static final int abc_list_menu_item_checkbox = 2130903052;
    public static final int abc_list_menu_item_icon = 2130903053;
    public static final int abc_list_menu_item_layout = 2130903054;
    public static final int abc_list_menu_item_radio = 2130903055;
    public static final int abc_popup_menu_item_layout = 2130903056;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple = 2130903058;
    public static final int abc_screen_simple_overlay_action_mode = 2130903059;
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    public static final int com_facebook_friendpickerfragment = 2130903066;
    public static final int com_facebook_login_activity_layout = 2130903067;
    public static final int com_facebook_picker_activity_circle_row = 2130903068;
    public static final int com_facebook_picker_checkbox = 2130903069;
    public static final int com_facebook_picker_image = 2130903070;
    public static final int com_facebook_picker_list_row = 2130903071;
    public static final int com_facebook_picker_list_section_header = 2130903072;
    public static final int com_facebook_picker_search_box = 2130903073;
    public static final int com_facebook_picker_title_bar = 2130903074;
    public static final int com_facebook_picker_title_bar_stub = 2130903075;
    public static final int com_facebook_placepickerfragment = 2130903076;
    public static final int com_facebook_placepickerfragment_list_row = 2130903077;
    public static final int com_facebook_search_bar_layout = 2130903078;
    public static final int com_facebook_tooltip_bubble = 2130903079;
    public static final int com_facebook_usersettingsfragment = 2130903080;
    /**
     * A blank final, set to 2130903081 in the static initializer. Like every layout field declared
     * without a value, it cannot be used where Java requires a constant expression.
     */
    public static final int dialog_heb_eng_date_picker;
    public static final int fragment_agenda = 2130903084;
    public static final int fragment_create_account = 2130903086;
    public static final int fragment_forgot_password = 2130903088;
    /**
     * fragment_location, fragment_location_edit and fragment_location_search are all blank finals.
     * Their values 2130903089, 2130903090 and 2130903091 follow each other.
     */
    public static final int fragment_location;
    public static final int fragment_location_edit;
    public static final int fragment_location_search;
    public static final int fragment_luach_add = 2130903092;
    public static final int fragment_luach_subscription = 2130903093;
    public static final int fragment_map = 2130903095;
    public static final int fragment_minyanim = 2130903097;
    public static final int fragment_misheberach_add = 2130903098;
    public static final int fragment_mizrach = 2130903099;
    public static final int fragment_my_account = 2130903100;
    public static final int fragment_schedule = 2130903101;
    public static final int fragment_sign_in = 2130903102;
    public static final int fragment_tefillin_mirror = 2130903103;
    public static final int fragment_verses_for_names = 2130903104;
    public static final int fragment_why_create_account = 2130903106;
    /**
     * Assigned 2130903107. fragment_why_create_account above holds 2130903106 and
     * item_drag_list_location below holds 2130903109, so no field here uses 2130903108.
     */
    public static final int fragment_zmanim;
    public static final int item_drag_list_location;
    public static final int item_header_agenda = 2130903110;
    public static final int item_header_schedule = 2130903111;
    public static final int item_labeled_row = 2130903112;
    public static final int item_list_location;
    public static final int item_list_schedule = 2130903114;
    public static final int item_list_zmanim;
    public static final int item_luach_row = 2130903116;
    public static final int item_luach_upcoming;
    public static final int item_minyanim_row = 2130903119;
    public static final int item_schedule_cell = 2130903120;
    public static final int item_schedule_weekday_headers = 2130903121;
    public static final int item_simple_header_view = 2130903122;
    public static final int item_simple_row = 2130903123;
    public static final int notification_media_action = 2130903124;
    public static final int notification_media_cancel_action = 2130903125;
    public static final int notification_template_big_media = 2130903126;
    public static final int notification_template_big_media_narrow = 2130903127;
    public static final int notification_template_lines = 2130903128;
    public static final int notification_template_media = 2130903129;
    public static final int notification_template_part_chronometer = 2130903130;
    public static final int notification_template_part_time = 2130903131;
    /**
     * page_date_picker (2130903132), rblib_date_picker (2130903137) and widget_date_picker
     * (2130903148) are three different layouts with similar names. Only rblib_date_picker is an
     * inline constant.
     */
    public static final int page_date_picker;
    public static final int page_hebrew_date_picker;
    public static final int page_schedule = 2130903134;
    public static final int page_zmanim;
    public static final int preference_number_picker_dialog = 2130903136;
    public static final int rblib_date_picker = 2130903137;
    public static final int rblib_filepicker_item = 2130903138;
    public static final int rblib_number_picker_item = 2130903139;
    public static final int rblib_number_picker_label = 2130903140;
    public static final int select_dialog_item_material = 2130903141;
    public static final int select_dialog_multichoice_material = 2130903142;
    public static final int select_dialog_singlechoice_material = 2130903143;
    public static final int support_simple_spinner_dropdown_item = 2130903144;
    public static final int view_loading_cardlist = 2130903145;
    public static final int view_location_bar = 2130903146;
    public static final int view_simple_cardlist = 2130903147;
    /**
     * The highest value in this class, 2130903148, is assigned in the static initializer like the
     * other twelve blank finals.
     */
    public static final int widget_date_picker;

    static {
        // Assigns the thirteen blank finals once during class initialization, in declaration
        // order. Each needs exactly one assignment here for the class to compile.
        dialog_heb_eng_date_picker = 2130903081;
        fragment_location = 2130903089;
        fragment_location_edit = 2130903090;
        fragment_location_search = 2130903091;
        fragment_zmanim = 2130903107;
        item_drag_list_location = 2130903109;
        item_list_location = 2130903113;
        item_list_zmanim = 2130903115;
        item_luach_upcoming = 2130903117;
        page_date_picker = 2130903132;
        page_hebrew_date_picker = 2130903133;
        page_zmanim = 2130903135;
        widget_date_picker = 2130903148;
    }
}
