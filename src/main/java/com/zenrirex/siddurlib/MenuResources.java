/*
 * Names menu values as ints. context_edit_delete, menu_fragment_zmanim, menu_with_add and
 * menu_with_done are blank finals set in the static initializer, and the rest are inline constants
 * copied into readers. Values run from 2131558400 to 2131558416, apart from the IdResources and
 * LayoutResources ranges.
 */
package com.zenrirex.siddurlib;

/**
 * Convenience class for grabbing MENUS.
 */
public final class MenuResources {
    public static final int context_edit_delete;
    public static final int menu_fragment_agenda = 2131558402;
    public static final int menu_fragment_luach_events = 2131558403;
    public static final int menu_fragment_luach_events_2_add = 2131558404;
    public static final int menu_fragment_minyanim = 2131558405;
    public static final int menu_fragment_my_account = 2131558406;
    public static final int menu_fragment_schedule = 2131558407;
    public static final int menu_fragment_siddur_map = 2131558408;
    public static final int menu_fragment_teffilin_mirror = 2131558409;
    public static final int menu_fragment_zmanim;
    public static final int menu_with_add;
    public static final int menu_with_done;
    public static final int menu_with_skip = 2131558415;
    public static final int popup_edit_delete = 2131558416;

    static {
        context_edit_delete = 2131558400;
        menu_fragment_zmanim = 2131558410;
        menu_with_add = 2131558411;
        menu_with_done = 2131558412;
    }
}
