package net.cylabex;

/**
 * Resource id constants; each value must match the id in the packaged resource table or lookups
 * resolve to the wrong resource.
 */
public final class R {

    /**
     * View and attribute-value ids; in Android's 0xPPTTEEEE layout every entry here shares package
     * 0x7f and type 0x0d, so btnChoose 0x7f0d0050 is entry 0x0050 of that type.
     */
    public static final class id {
        /**
         * Entries are in name order, not value order; the values are unique, so a new entry must
         * take an unused id.
         */
        public static final int action_bar = 0x7f0d0040;
        public static final int action_bar_activity_content = 0x7f0d0000;
        public static final int action_bar_container = 0x7f0d003f;
        public static final int action_bar_root = 0x7f0d003b;
        public static final int action_bar_spinner = 0x7f0d0001;
        public static final int action_bar_subtitle = 0x7f0d0024;
        public static final int action_bar_title = 0x7f0d0023;
        public static final int action_context_bar = 0x7f0d0041;
        public static final int action_menu_divider = 0x7f0d0002;
        public static final int action_menu_presenter = 0x7f0d0003;
        public static final int action_mode_bar = 0x7f0d003d;
        public static final int action_mode_bar_stub = 0x7f0d003c;
        public static final int action_mode_close_button = 0x7f0d0025;
        public static final int activity_chooser_view_content = 0x7f0d0026;
        public static final int always = 0x7f0d0016;
        public static final int beginning = 0x7f0d0013;
        public static final int btnChoose = 0x7f0d0050;
        public static final int checkbox = 0x7f0d0038;
        public static final int collapseActionView = 0x7f0d0017;
        public static final int decor_content_parent = 0x7f0d003e;
        public static final int default_activity_button = 0x7f0d0029;
        public static final int dialog = 0x7f0d001b;
        public static final int disableHome = 0x7f0d000c;
        public static final int dropdown = 0x7f0d001c;
        public static final int edit_query = 0x7f0d0042;
        public static final int end = 0x7f0d0014;
        public static final int expand_activities_button = 0x7f0d0027;
        public static final int expanded_menu = 0x7f0d0037;
        public static final int home = 0x7f0d0004;
        public static final int homeAsUp = 0x7f0d000d;
        public static final int icon = 0x7f0d002b;
        public static final int ifRoom = 0x7f0d0018;
        public static final int image = 0x7f0d0028;
        public static final int listMode = 0x7f0d0009;
        public static final int list_item = 0x7f0d002a;
        public static final int middle = 0x7f0d0015;
        public static final int never = 0x7f0d0019;
        public static final int none = 0x7f0d000e;
        public static final int normal = 0x7f0d000a;
        public static final int progress_circular = 0x7f0d0005;
        public static final int progress_horizontal = 0x7f0d0006;
        public static final int radio = 0x7f0d003a;
        public static final int search_badge = 0x7f0d0044;
        public static final int search_bar = 0x7f0d0043;
        public static final int search_button = 0x7f0d0045;
        public static final int search_close_btn = 0x7f0d004a;
        public static final int search_edit_frame = 0x7f0d0046;
        public static final int search_go_btn = 0x7f0d004c;
        public static final int search_mag_icon = 0x7f0d0047;
        public static final int search_plate = 0x7f0d0048;
        public static final int search_src_text = 0x7f0d0049;
        public static final int search_voice_btn = 0x7f0d004d;
        public static final int shortcut = 0x7f0d0039;
        public static final int showCustom = 0x7f0d000f;
        public static final int showHome = 0x7f0d0010;
        public static final int showTitle = 0x7f0d0011;
        public static final int split_action_bar = 0x7f0d0007;
        public static final int submit_area = 0x7f0d004b;
        public static final int tabMode = 0x7f0d000b;
        public static final int title = 0x7f0d002c;
        public static final int up = 0x7f0d0008;
        public static final int useLogo = 0x7f0d0012;
        public static final int withText = 0x7f0d001a;
        public static final int wrap_content = 0x7f0d001d;
    }

    /**
     * Layout resource ids; all share the 0x7f04 prefix, so a value from id passed where a layout
     * is expected names a different resource type.
     */
    public static final class layout {
        /**
         * Entry numbers are not contiguous here; only the listed values are valid layout ids.
         */
        public static final int abc_action_bar_title_item = 0x7f040000;
        public static final int abc_action_bar_up_container = 0x7f040001;
        public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;
        public static final int abc_action_menu_item_layout = 0x7f040003;
        public static final int abc_action_menu_layout = 0x7f040004;
        public static final int abc_action_mode_bar = 0x7f040005;
        public static final int abc_action_mode_close_item_material = 0x7f040006;
        public static final int abc_activity_chooser_view = 0x7f040007;
        public static final int abc_activity_chooser_view_list_item = 0x7f040008;
        public static final int abc_expanded_menu_layout = 0x7f04000b;
        public static final int abc_list_menu_item_checkbox = 0x7f04000c;
        public static final int abc_list_menu_item_icon = 0x7f04000d;
        public static final int abc_list_menu_item_layout = 0x7f04000e;
        public static final int abc_list_menu_item_radio = 0x7f04000f;
        public static final int abc_popup_menu_item_layout = 0x7f040010;
        public static final int abc_screen_content_include = 0x7f040011;
        public static final int abc_screen_simple = 0x7f040012;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f040013;
        public static final int abc_screen_toolbar = 0x7f040014;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f040015;
        public static final int abc_search_view = 0x7f040016;
        public static final int abc_simple_dropdown_hint = 0x7f040018;
        public static final int chooser_list = 0x7f04001f;
        public static final int list_item = 0x7f040026;
        public static final int support_simple_spinner_dropdown_item = 0x7f04002a;
    }
}
