/*
 * Holds named int constants for layouts, read by other code in place of raw numbers. Like the
 * drawable and string holders, it has no methods or mutable state. Its values are compile-time
 * constants that callers inline, so callers must be rebuilt when a value here changes.
 */
package app.res;

public final class LayoutRes {
	/**
	 * Values run from 2131492864 to 2131492977, strictly increasing, above every drawable value
	 * and below every string value in this package.
	 */
	public final static int abc_action_bar_title_item = 2131492864;
	public final static int abc_action_bar_up_container = 2131492865;
	public final static int abc_action_menu_item_layout = 2131492866;
	public final static int abc_action_menu_layout = 2131492867;
	public final static int abc_action_mode_bar = 2131492868;
	public final static int abc_action_mode_close_item_material = 2131492869;
	public final static int abc_activity_chooser_view = 2131492870;
	public final static int abc_activity_chooser_view_list_item = 2131492871;
	public final static int abc_alert_dialog_button_bar_material = 2131492872;
	public final static int abc_alert_dialog_material = 2131492873;
	public final static int abc_alert_dialog_title_material = 2131492874;
	public final static int abc_cascading_menu_item_layout = 2131492875;
	public final static int abc_dialog_title_material = 2131492876;
	public final static int abc_expanded_menu_layout = 2131492877;
	public final static int abc_list_menu_item_checkbox = 2131492878;
	public final static int abc_list_menu_item_icon = 2131492879;
	public final static int abc_list_menu_item_layout = 2131492880;
	public final static int abc_list_menu_item_radio = 2131492881;
	public final static int abc_popup_menu_header_item_layout = 2131492882;
	public final static int abc_popup_menu_item_layout = 2131492883;
	public final static int abc_screen_content_include = 2131492884;
	public final static int abc_screen_simple = 2131492885;
	public final static int abc_screen_simple_overlay_action_mode = 2131492886;
	public final static int abc_screen_toolbar = 2131492887;
	public final static int abc_search_dropdown_item_icons_2line = 2131492888;
	public final static int abc_search_view = 2131492889;
	public final static int abc_select_dialog_material = 2131492890;
	public final static int abc_tooltip = 2131492891;
	/**
	 * custom_dialog's 2131492914 follows abc_tooltip's 2131492891, so the values jump by 23 here;
	 * no code in this class depends on values being consecutive.
	 */
	public final static int custom_dialog = 2131492914;
	public final static int notification_action = 2131492951;
	public final static int notification_action_tombstone = 2131492952;
	public final static int notification_template_custom_big = 2131492959;
	public final static int notification_template_icon_group = 2131492960;
	public final static int notification_template_part_chronometer = 2131492964;
	public final static int notification_template_part_time = 2131492965;
	/**
	 * The three select_dialog fields are consecutive, 2131492972 to 2131492974, but each must
	 * still be referenced by name.
	 */
	public final static int select_dialog_item_material = 2131492972;
	public final static int select_dialog_multichoice_material = 2131492973;
	public final static int select_dialog_singlechoice_material = 2131492974;
	public final static int support_simple_spinner_dropdown_item = 2131492977;
}
