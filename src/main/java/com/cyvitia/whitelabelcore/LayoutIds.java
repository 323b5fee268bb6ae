/*
 * Gives each layout name its own int identifier as a public static final field, for other code to
 * pass or compare wherever a layout is referred to by number. The class declares no methods, so
 * its whole state is this set of values. The one order it depends on is class initialization,
 * which runs the static block the first time code reads a field that is not a compile-time
 * constant. Code that reads only inline fields such as abs__action_bar_home never initializes this
 * class, because their values are compiled into the reading class.
 */
package com.cyvitia.whitelabelcore;

/** Layout identifiers. */
public final class LayoutIds
{

/**
 * Values rise by one per name in alphabetical order, from 2130903040 here to 2130903175 for
 * voucher_view. Inline and static-block fields share this single sequence. The values 2130903119,
 * 2130903141, 2130903144, 2130903163 and 2130903164 are not used in this class. No two names share
 * a value.
 */
public static final int abs__action_bar_home =
        2130903040;
/**
 * This is 2130903041, one above abs__action_bar_home. Each abs__ field after it adds one more, so
 * abs__simple_dropdown_hint, the twenty-first of them, ends the run at 2130903060.
 */
public static final int abs__action_bar_tab =
        2130903041;
public static final int abs__action_bar_tab_bar_view =
        2130903042;
public static final int abs__action_bar_title_item =
        2130903043;
public static final int abs__action_menu_item_layout =
        2130903044;
public static final int abs__action_menu_layout =
        2130903045;
public static final int abs__action_mode_bar =
        2130903046;
public static final int abs__action_mode_close_item =
        2130903047;
public static final int abs__activity_chooser_view =
        2130903048;
public static final int abs__activity_chooser_view_list_item =
        2130903049;
public static final int abs__list_menu_item_checkbox =
        2130903050;
public static final int abs__list_menu_item_icon =
        2130903051;
public static final int abs__list_menu_item_radio =
        2130903052;
public static final int abs__popup_menu_item_layout =
        2130903053;
public static final int abs__screen_action_bar =
        2130903054;
public static final int abs__screen_action_bar_overlay =
        2130903055;
public static final int abs__screen_simple =
        2130903056;
public static final int abs__screen_simple_overlay_action_mode =
        2130903057;
public static final int abs__search_dropdown_item_icons_2line =
        2130903058;
public static final int abs__search_view =
        2130903059;
public static final int abs__simple_dropdown_hint =
        2130903060;
/**
 * This is a blank final set in the static block, so it is not a constant expression. It cannot
 * appear as a switch case label, and callers read it when the class initializes. Fields given a
 * literal inline are compile-time constants that Java copies into the classes that use them.
 * Changing one of those takes effect only after those classes are recompiled.
 */
public static final int activity_access;
/**
 * This is 2130903062, one past activity_access, which the static block sets to 2130903061.
 */
public static final int activity_bookmarked_events =
        2130903062;
/**
 * This is 2130903063. The three activity_create_event_ blank finals after it continue with
 * 2130903064 to 2130903066.
 */
public static final int activity_create_event =
        2130903063;
/**
 * Like activity_access, every field declared here without a value gets it in the static block
 * below. Leaving it unassigned there, or assigning it twice, is a compile error.
 */
public static final int activity_create_event_add_photo;
public static final int activity_create_event_confirm;
public static final int activity_create_event_location;
public static final int activity_create_venue;
public static final int activity_edit_profile;
public static final int activity_event_detail;
/**
 * This is 2130903070, between activity_event_detail at 2130903069 and activity_event_stream at
 * 2130903071, both of which the static block sets.
 */
public static final int activity_event_privacy =
        2130903070;
public static final int activity_event_stream;
public static final int activity_find_events =
        2130903072;
public static final int activity_gallery;
public static final int activity_generic_list;
public static final int activity_generic_map;
public static final int activity_generic_profile =
        2130903076;
public static final int activity_inbox_detail =
        2130903077;
/**
 * activity_invite, activity_invite_contacts and activity_invite_email get 2130903078 to 2130903080
 * in the static block, directly after activity_inbox_detail's inline 2130903077.
 */
public static final int activity_invite;
public static final int activity_invite_contacts;
public static final int activity_invite_email;
public static final int activity_main;
/**
 * This is 2130903082, between activity_main at 2130903081 and activity_notifications at
 * 2130903083.
 */
public static final int activity_nearby_events =
        2130903082;
public static final int activity_notifications;
public static final int activity_password_reset;
public static final int activity_past_events =
        2130903085;
public static final int activity_profile_image;
public static final int activity_search;
public static final int activity_settings;
public static final int activity_cyvitia_login;
public static final int activity_cyvitia_signup;
public static final int activity_start;
/**
 * activity_suggested_events, activity_tutorial and activity_user_created_events hold 2130903092 to
 * 2130903094 inline, after activity_start's 2130903091 and before activity_webview's 2130903095.
 */
public static final int activity_suggested_events =
        2130903092;
public static final int activity_tutorial =
        2130903093;
public static final int activity_user_created_events =
        2130903094;
public static final int activity_webview;
public static final int add_post;
/**
 * This is 2130903097, one past add_post, which the static block sets to 2130903096.
 */
public static final int add_post_checked_in_button_layout =
        2130903097;
/**
 * The fifteen com_facebook_ fields run without a gap from 2130903098 here to 2130903112 for
 * com_facebook_usersettingsfragment.
 */
public static final int com_facebook_friendpickerfragment =
        2130903098;
public static final int com_facebook_login_activity_layout =
        2130903099;
public static final int com_facebook_picker_activity_circle_row =
        2130903100;
public static final int com_facebook_picker_checkbox =
        2130903101;
public static final int com_facebook_picker_image =
        2130903102;
public static final int com_facebook_picker_list_row =
        2130903103;
public static final int com_facebook_picker_list_section_header =
        2130903104;
public static final int com_facebook_picker_search_box =
        2130903105;
public static final int com_facebook_picker_title_bar =
        2130903106;
public static final int com_facebook_picker_title_bar_stub =
        2130903107;
public static final int com_facebook_placepickerfragment =
        2130903108;
public static final int com_facebook_placepickerfragment_list_row =
        2130903109;
public static final int com_facebook_search_bar_layout =
        2130903110;
public static final int com_facebook_tooltip_bubble =
        2130903111;
public static final int com_facebook_usersettingsfragment =
        2130903112;
/**
 * The static block sets this to 2130903113, between com_facebook_usersettingsfragment's 2130903112
 * and create_event_button's 2130903114.
 */
public static final int contact_basic_cell;
public static final int create_event_button =
        2130903114;
public static final int create_event_create_venue_map_layout;
public static final int create_event_venue_select_cell;
public static final int create_update;
public static final int custom_action_bar_view;
/**
 * This is 2130903120, since custom_action_bar_view holds 2130903118 and 2130903119 belongs to no
 * name.
 */
public static final int duplicate_event_cell =
        2130903120;
/**
 * edit_event continues the sequence at 2130903121, one past duplicate_event_cell.
 */
public static final int edit_event;
public static final int event_check_in_list;
public static final int event_comment;
public static final int event_comments_header;
public static final int event_details_button_row =
        2130903125;
public static final int event_overview_cell;
public static final int event_post;
public static final int event_stream_layout;
public static final int event_stream_promo;
/**
 * The three facebook_ fields with inline values take 2130903130 to 2130903132.
 * facebook_share_layout continues with 2130903133 from the static block.
 */
public static final int facebook_authenticated_fragment_layout =
        2130903130;
public static final int facebook_login_with_permissions =
        2130903131;
public static final int facebook_manager_layout =
        2130903132;
public static final int facebook_share_layout;
public static final int filter_picker;
/**
 * This is 2130903135, one past filter_picker's 2130903134.
 */
public static final int find_events_fragment_activity =
        2130903135;
public static final int find_friends_fragment;
public static final int flag_button =
        2130903137;
public static final int fragment_webview;
/**
 * This is 2130903139, one below generic_map_fragment_layout's 2130903140.
 */
public static final int generic_list_fragment =
        2130903139;
public static final int generic_map_fragment_layout;
/**
 * This is 2130903142, one past the skipped 2130903141. generic_map_fragment_layout holds
 * 2130903140.
 */
public static final int image_popup_fragment =
        2130903142;
public static final int include_event_detail_header =
        2130903143;
/**
 * This is 2130903145. include_event_detail_header holds 2130903143 and 2130903144 is skipped.
 */
public static final int invite_checked_cell;
public static final int invite_email_cell;
public static final int invite_overview_cell;
/**
 * This is 2130903148, between invite_overview_cell at 2130903147 and notification_bar at
 * 2130903149, both blank finals.
 */
public static final int login_fragment_layout =
        2130903148;
public static final int notification_bar;
public static final int notification_list_item_layout;
public static final int notification_media_service;
public static final int notifications_dialog_layout =
        2130903152;
public static final int profile_menu_cell =
        2130903153;
public static final int profile_recent_activity_cell;
/**
 * The two pull_to_refresh_ fields and the two sherlock_ fields hold 2130903155 through 2130903158
 * inline.
 */
public static final int pull_to_refresh_header_horizontal =
        2130903155;
public static final int pull_to_refresh_header_vertical =
        2130903156;
public static final int sherlock_spinner_dropdown_item =
        2130903157;
public static final int sherlock_spinner_item =
        2130903158;
public static final int cyvitia_tab_custom_layout;
/**
 * This is 2130903160, between cyvitia_tab_custom_layout's 2130903159 and
 * tab_find_events_fragment_layout's 2130903161.
 */
public static final int cyvitia_tab_photo =
        2130903160;
public static final int tab_find_events_fragment_layout;
public static final int tab_inbox_fragment_layout;
/**
 * This is 2130903165. tab_inbox_fragment_layout holds 2130903162, and 2130903163 and 2130903164
 * lie between them unused.
 */
public static final int tab_navigation =
        2130903165;
/**
 * The static block sets this to 2130903166, directly after tab_navigation's 2130903165.
 */
public static final int tab_past_events_fragment_layout;
/**
 * tab_profile_fragment_layout and tab_take_photo_fragment_layout hold 2130903167 and 2130903168
 * inline.
 */
public static final int tab_profile_fragment_layout =
        2130903167;
public static final int tab_take_photo_fragment_layout =
        2130903168;
/**
 * This is 2130903169, the last inline value. Every field from tutorial_fragment to voucher_view is
 * a blank final that the static block fills with 2130903170 to 2130903175.
 */
public static final int tabs_layout =
        2130903169;
public static final int tutorial_fragment;
public static final int twitter_share_layout;
public static final int update_overview_cell;
public static final int user_overview_cell;
public static final int voucher_overview_cell;
public static final int voucher_view;

static {
    // Assignments run once, when the class initializes. No assignment reads another field, so
    // their order here does not change any value.
    activity_access = 2130903061;
    // If a number typed here matches an inline literal above, the compiler does not catch it, so
    // check every edit against the whole class.
    activity_create_event_add_photo = 2130903064;
    activity_create_event_confirm = 2130903065;
    activity_create_event_location = 2130903066;
    activity_create_venue = 2130903067;
    activity_edit_profile = 2130903068;
    activity_event_detail = 2130903069;
    activity_event_stream = 2130903071;
    activity_gallery = 2130903073;
    activity_generic_list = 2130903074;
    activity_generic_map = 2130903075;
    activity_invite = 2130903078;
    activity_invite_contacts = 2130903079;
    activity_invite_email = 2130903080;
    activity_main = 2130903081;
    activity_notifications = 2130903083;
    activity_password_reset = 2130903084;
    activity_profile_image = 2130903086;
    activity_search = 2130903087;
    activity_settings = 2130903088;
    // activity_cyvitia_login and activity_cyvitia_signup take 2130903089 and 2130903090, between
    // activity_settings and activity_start.
    activity_cyvitia_login = 2130903089;
    activity_cyvitia_signup = 2130903090;
    activity_start = 2130903091;
    activity_webview = 2130903095;
    add_post = 2130903096;
    contact_basic_cell = 2130903113;
    create_event_create_venue_map_layout = 2130903115;
    create_event_venue_select_cell = 2130903116;
    create_update = 2130903117;
    custom_action_bar_view = 2130903118;
    edit_event = 2130903121;
    event_check_in_list = 2130903122;
    event_comment = 2130903123;
    event_comments_header = 2130903124;
    event_overview_cell = 2130903126;
    event_post = 2130903127;
    event_stream_layout = 2130903128;
    event_stream_promo = 2130903129;
    facebook_share_layout = 2130903133;
    filter_picker = 2130903134;
    find_friends_fragment = 2130903136;
    fragment_webview = 2130903138;
    generic_map_fragment_layout = 2130903140;
    invite_checked_cell = 2130903145;
    invite_email_cell = 2130903146;
    invite_overview_cell = 2130903147;
    notification_bar = 2130903149;
    notification_list_item_layout = 2130903150;
    notification_media_service = 2130903151;
    profile_recent_activity_cell = 2130903154;
    cyvitia_tab_custom_layout = 2130903159;
    tab_find_events_fragment_layout = 2130903161;
    tab_inbox_fragment_layout = 2130903162;
    tab_past_events_fragment_layout = 2130903166;
    tutorial_fragment = 2130903170;
    twitter_share_layout = 2130903171;
    update_overview_cell = 2130903172;
    user_overview_cell = 2130903173;
    voucher_overview_cell = 2130903174;
    // At 2130903175, voucher_view holds the highest value in the class and is the last assignment
    // the initializer makes. Once the block finishes, no Java code can assign any of these blank
    // finals again.
    voucher_view = 2130903175;
}
}
