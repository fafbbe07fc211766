/*
 * Maps names to fixed int values for the layout group of the holders in this package. Nineteen
 * fields are initialized where declared, and twenty are blank finals set in the static block. In
 * declaration order the values rise through one unbroken run from 2131492864 to 2131492891, then
 * through scattered values from 2131492914 to 2131493056.
 */
package app.resources;

public final class Layouts {
    /**
     * Blank final, set to 2131492864 below, the lowest value in this class. Like every blank final
     * here, it is read at run time and is not a compile-time constant.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 2131492870;
    public static final int abc_activity_chooser_view_list_item = 2131492871;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int abc_tooltip;
    /**
     * The values jump here from 2131492891 to 2131492914, so the numbers from this point on are
     * not contiguous.
     */
    public static final int custom_dialog = 2131492914;
    public static final int notification_action = 2131493003;
    public static final int notification_action_tombstone = 2131493004;
    public static final int notification_template_custom_big = 2131493011;
    public static final int notification_template_icon_group = 2131493012;
    public static final int notification_template_part_chronometer = 2131493016;
    public static final int notification_template_part_time = 2131493017;
    public static final int select_dialog_item_material = 2131493049;
    public static final int select_dialog_multichoice_material = 2131493050;
    public static final int select_dialog_singlechoice_material = 2131493051;
    /**
     * The last field and the largest value, 2131493056, assigned at the end of the static block.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Sets all twenty blank finals, once each, when the class is first initialized. A declared
        // blank final that is missing from this block or assigned twice fails compilation.
        abc_action_bar_title_item = 2131492864;
        abc_action_menu_item_layout = 2131492866;
        abc_action_menu_layout = 2131492867;
        abc_action_mode_close_item_material = 2131492869;
        abc_cascading_menu_item_layout = 2131492875;
        abc_dialog_title_material = 2131492876;
        abc_expanded_menu_layout = 2131492877;
        abc_list_menu_item_checkbox = 2131492878;
        abc_list_menu_item_icon = 2131492879;
        abc_list_menu_item_layout = 2131492880;
        abc_list_menu_item_radio = 2131492881;
        abc_popup_menu_header_item_layout = 2131492882;
        abc_popup_menu_item_layout = 2131492883;
        abc_screen_simple = 2131492885;
        abc_screen_simple_overlay_action_mode = 2131492886;
        abc_screen_toolbar = 2131492887;
        abc_search_dropdown_item_icons_2line = 2131492888;
        abc_search_view = 2131492889;
        abc_tooltip = 2131492891;
        // 2131493056 lies five above select_dialog_singlechoice_material at 2131493051, so the
        // final gap is not filled by any field here.
        support_simple_spinner_dropdown_item = 2131493056;
    }
}
