/*
 * Holds named int constants for strings, one per field, with no methods or state. Each is a
 * compile-time constant inlined into callers, so callers must be recompiled when a value here
 * changes.
 */
package app.res;

public final class StringRes {
	/**
	 * Values rise strictly from 2131623938 to 2131624124, the highest in the three classes, so a
	 * string constant never equals a drawable or layout constant.
	 */
	public final static int abc_action_bar_home_description = 2131623938;
	public final static int abc_action_bar_up_description = 2131623939;
	public final static int abc_action_menu_overflow_description = 2131623940;
	public final static int abc_action_mode_done = 2131623941;
	public final static int abc_activity_chooser_view_see_all = 2131623942;
	public final static int abc_activitychooserview_choose_application = 2131623943;
	public final static int abc_capital_off = 2131623944;
	public final static int abc_capital_on = 2131623945;
	public final static int abc_menu_alt_shortcut_label = 2131623946;
	public final static int abc_menu_ctrl_shortcut_label = 2131623947;
	public final static int abc_menu_delete_shortcut_label = 2131623948;
	public final static int abc_menu_enter_shortcut_label = 2131623949;
	public final static int abc_menu_function_shortcut_label = 2131623950;
	public final static int abc_menu_meta_shortcut_label = 2131623951;
	public final static int abc_menu_shift_shortcut_label = 2131623952;
	public final static int abc_menu_space_shortcut_label = 2131623953;
	public final static int abc_menu_sym_shortcut_label = 2131623954;
	public final static int abc_prepend_shortcut_label = 2131623955;
	public final static int abc_search_hint = 2131623956;
	public final static int abc_searchview_description_clear = 2131623957;
	public final static int abc_searchview_description_query = 2131623958;
	public final static int abc_searchview_description_search = 2131623959;
	public final static int abc_searchview_description_submit = 2131623960;
	public final static int abc_searchview_description_voice = 2131623961;
	public final static int abc_shareactionprovider_share_with = 2131623962;
	public final static int abc_shareactionprovider_share_with_application = 2131623963;
	public final static int abc_toolbar_collapse_description = 2131623964;
	/**
	 * The last two fields jump from 2131623964 to 2131624120 and then to 2131624124; gaps like
	 * these mean a value can't be worked out from its neighbours.
	 */
	public final static int search_menu_title = 2131624120;
	public final static int status_bar_notification_info_overflow = 2131624124;
}
