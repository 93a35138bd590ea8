package com.ss.canceldigit;

/**
 * Holds int ids as compile-time constants, grouped by resource kind. Each field is static final
 * with a literal value, so Java copies the number into every class that reads it. A change here
 * only reaches callers that are recompiled.
 */
public final class R {
    /**
     * View ids. A value must equal the id that the inflated layout gives its view. findViewById
     * with an id that no view in the tree carries returns null, so a mismatch shows up only when
     * the result is used.
     */
    public static final class id {
        public static final int action_bar = 2131558464;
        public static final int action_bar_activity_content = 2131558400;
        public static final int action_bar_container = 2131558463;
        public static final int action_bar_root = 2131558459;
        public static final int action_bar_spinner = 2131558401;
        public static final int action_bar_subtitle = 2131558436;
        public static final int action_bar_title = 2131558435;
        public static final int action_context_bar = 2131558465;
        public static final int action_menu_divider = 2131558402;
        public static final int action_menu_presenter = 2131558403;
        public static final int action_mode_bar = 2131558461;
        public static final int action_mode_bar_stub = 2131558460;
        public static final int action_mode_close_button = 2131558437;
        public static final int action_settings = 2131558535;
        public static final int activity_chooser_view_content = 2131558438;
        public static final int alertTitle = 2131558448;
        public static final int always = 2131558422;
        public static final int beginning = 2131558419;
        public static final int btnChoose = 2131558480;
        public static final int buttonPanel = 2131558454;
        /**
         * These ids follow the same rule as the generic ones around them. Renaming or renumbering
         * one must go together with the layout that declares it, or lookups by the old value find
         * nothing.
         */
        public static final int cancelTarget = 2131558515;
        public static final int cdFullPanel = 2131558512;
        public static final int cdLRullView = 2131558514;
        public static final int cdTick = 2131558513;
        public static final int checkbox = 2131558456;
        public static final int collapseActionView = 2131558423;
        public static final int container = 2131558479;
        public static final int contentPanel = 2131558449;
        public static final int custom = 2131558453;
        public static final int customPanel = 2131558452;
        public static final int decor_content_parent = 2131558462;
        public static final int default_activity_button = 2131558441;
        public static final int dialog = 2131558427;
        public static final int digitMatrix = 2131558516;
        public static final int disableHome = 2131558412;
        public static final int dropdown = 2131558428;
        public static final int edit_query = 2131558466;
        public static final int end = 2131558420;
        public static final int expand_activities_button = 2131558439;
        public static final int expanded_menu = 2131558455;
        public static final int home = 2131558404;
        public static final int homeAsUp = 2131558413;
        /**
         * id.icon and drawable.icon share a name but hold different values. Always keep the
         * nested class name when referring to either, so one is never used where the other is
         * meant.
         */
        public static final int icon = 2131558443;
        public static final int ifRoom = 2131558424;
        public static final int image = 2131558440;
        public static final int listMode = 2131558409;
        public static final int list_item = 2131558442;
        public static final int middle = 2131558421;
        public static final int multiply = 2131558430;
        public static final int never = 2131558425;
        public static final int none = 2131558414;
        public static final int normal = 2131558410;
        public static final int parentPanel = 2131558445;
        public static final int progress_circular = 2131558405;
        public static final int progress_horizontal = 2131558406;
        public static final int radio = 2131558458;
        public static final int screen = 2131558431;
        public static final int scrollView = 2131558450;
        public static final int search_badge = 2131558468;
        public static final int search_bar = 2131558467;
        public static final int search_button = 2131558469;
        public static final int search_close_btn = 2131558474;
        public static final int search_edit_frame = 2131558470;
        public static final int search_go_btn = 2131558476;
        public static final int search_mag_icon = 2131558471;
        public static final int search_plate = 2131558472;
        public static final int search_src_text = 2131558473;
        public static final int search_voice_btn = 2131558477;
        public static final int select_dialog_listview = 2131558478;
        public static final int shortcut = 2131558457;
        public static final int showCustom = 2131558415;
        public static final int showHome = 2131558416;
        public static final int showTitle = 2131558417;
        public static final int split_action_bar = 2131558407;
        public static final int src_atop = 2131558432;
        public static final int src_in = 2131558433;
        public static final int src_over = 2131558434;
        public static final int submit_area = 2131558475;
        public static final int tabMode = 2131558411;
        public static final int textSpacerNoButtons = 2131558451;
        public static final int title = 2131558444;
        public static final int title_template = 2131558447;
        public static final int topPanel = 2131558446;
        public static final int up = 2131558408;
        public static final int useLogo = 2131558418;
        public static final int withText = 2131558426;
        public static final int wrap_content = 2131558429;
    }

    /**
     * Drawable ids, as passed to setImageResource and similar calls. The type is plain int, so the
     * compiler also accepts an id or layout value here. Using the wrong group only shows up
     * at run time, as a missing or wrong image.
     */
    public static final class drawable {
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
        public static final int buttoncyan128 = 2130837563;
        public static final int greentick256 = 2130837564;
        /**
         * Same name as id.icon, with a different value.
         */
        public static final int icon = 2130837566;
        public static final int redcross256 = 2130837568;
    }

    /**
     * Menu resource ids, used when inflating an options menu. This group holds a single entry.
     */
    public static final class menu {
        public static final int menu_cancel_digit_avty = 2131623938;
    }

    /**
     * Layout ids, used with setContentView or a LayoutInflater. Like the other groups, these
     * values are inlined into callers, and each must match the packaged layout of the same name.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 2130968576;
        public static final int abc_action_bar_up_container = 2130968577;
        public static final int abc_action_bar_view_list_nav_layout = 2130968578;
        public static final int abc_action_menu_item_layout = 2130968579;
        public static final int abc_action_menu_layout = 2130968580;
        public static final int abc_action_mode_bar = 2130968581;
        public static final int abc_action_mode_close_item_material = 2130968582;
        public static final int abc_activity_chooser_view = 2130968583;
        public static final int abc_activity_chooser_view_list_item = 2130968584;
        public static final int abc_alert_dialog_material = 2130968585;
        public static final int abc_dialog_title_material = 2130968586;
        public static final int abc_expanded_menu_layout = 2130968587;
        public static final int abc_list_menu_item_checkbox = 2130968588;
        public static final int abc_list_menu_item_icon = 2130968589;
        public static final int abc_list_menu_item_layout = 2130968590;
        public static final int abc_list_menu_item_radio = 2130968591;
        public static final int abc_popup_menu_item_layout = 2130968592;
        public static final int abc_screen_content_include = 2130968593;
        public static final int abc_screen_simple = 2130968594;
        public static final int abc_screen_simple_overlay_action_mode = 2130968595;
        public static final int abc_screen_toolbar = 2130968596;
        public static final int abc_search_dropdown_item_icons_2line = 2130968597;
        public static final int abc_search_view = 2130968598;
        public static final int abc_select_dialog_material = 2130968599;
        public static final int abc_simple_dropdown_hint = 2130968600;
        public static final int activity_cancel_digit_avty = 2130968601;
        public static final int chooser_list = 2130968607;
        public static final int fragment_cancel_digit_avty = 2130968610;
        /**
         * Same name as id.list_item, with a different value. The enclosing class decides which
         * one a reference means.
         */
        public static final int list_item = 2130968614;
        public static final int select_dialog_item_material = 2130968615;
        public static final int select_dialog_multichoice_material = 2130968616;
        public static final int select_dialog_singlechoice_material = 2130968617;
        public static final int support_simple_spinner_dropdown_item = 2130968618;
    }
}
