/*
 * Holds integer IDs for string resources as public static final int constants, one per resource
 * name, with no methods and no state. A caller passes a constant to an Android API such as
 * Resources.getString to get the text for the current configuration. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and such a class keeps the
 * old numbers until it is rebuilt. Values rise one by one as the names go in sorted order, from
 * 2131689472 to 2131689826, with two values skipped.
 */
package com.tv.overseas.hltv.personal;

/**
 * Declared final and holding only static fields, so it is read purely through its constants and no
 * instance is ever needed.
 */
public final class R$string {
    /**
     * A Java identifier cannot begin with a digit, which is why this name starts with an
     * underscore. It sorts first because '_' (0x5F) comes before 'a' (0x61). Its value 2131689472
     * is 0x7F0F0000, with the low 16 bits all zero, and every later value is this base plus the
     * name's index in sorted order. For example, abc_action_bar_home_description below is
     * 2131689473, the base plus one.
     */
    public static final int _1080p = 2131689472;
    /**
     * The 27 abc_ names run from here to abc_toolbar_collapse_description at 2131689499, which is
     * index 27. There are no gaps in this block, so each value minus 2131689472 equals the name's
     * distance from _1080p.
     */
    public static final int abc_action_bar_home_description = 2131689473;
    public static final int abc_action_bar_up_description = 2131689474;
    public static final int abc_action_menu_overflow_description = 2131689475;
    public static final int abc_action_mode_done = 2131689476;
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    public static final int abc_activitychooserview_choose_application = 2131689478;
    public static final int abc_capital_off = 2131689479;
    public static final int abc_capital_on = 2131689480;
    /**
     * Nine abc_menu_*_shortcut_label names run alt through sym in alphabetical order.
     * abc_prepend_shortcut_label comes after them because 'p' sorts after 'm'.
     */
    public static final int abc_menu_alt_shortcut_label = 2131689481;
    public static final int abc_menu_ctrl_shortcut_label = 2131689482;
    public static final int abc_menu_delete_shortcut_label = 2131689483;
    public static final int abc_menu_enter_shortcut_label = 2131689484;
    public static final int abc_menu_function_shortcut_label = 2131689485;
    public static final int abc_menu_meta_shortcut_label = 2131689486;
    public static final int abc_menu_shift_shortcut_label = 2131689487;
    public static final int abc_menu_space_shortcut_label = 2131689488;
    public static final int abc_menu_sym_shortcut_label = 2131689489;
    public static final int abc_prepend_shortcut_label = 2131689490;
    public static final int abc_search_hint = 2131689491;
    public static final int abc_searchview_description_clear = 2131689492;
    public static final int abc_searchview_description_query = 2131689493;
    public static final int abc_searchview_description_search = 2131689494;
    public static final int abc_searchview_description_submit = 2131689495;
    public static final int abc_searchview_description_voice = 2131689496;
    public static final int abc_shareactionprovider_share_with = 2131689497;
    public static final int abc_shareactionprovider_share_with_application = 2131689498;
    public static final int abc_toolbar_collapse_description = 2131689499;
    /**
     * about sorts after every abc_ name because its second character 'o' follows 'b'. It takes
     * index 28, which is 2131689500.
     */
    public static final int about = 2131689500;
    public static final int acquire_again = 2131689501;
    /**
     * acquire_again_time comes after acquire_again because a name that is a prefix of another
     * sorts first. The same rule puts key_jian after key_j and next_notice after next.
     */
    public static final int acquire_again_time = 2131689502;
    public static final int activate_success = 2131689503;
    /**
     * add_watch_list_fail and add_watch_list_succes form a pair that matches
     * remove_watch_list_fail and remove_watch_list_succes further down. In both pairs fail sorts
     * first, so the order of the IDs says nothing about which message a caller shows.
     */
    public static final int add_watch_list_fail = 2131689504;
    public static final int add_watch_list_succes = 2131689505;
    public static final int add_wechat_get_activate_code = 2131689506;
    public static final int all = 2131689507;
    /**
     * app_name is 2131689509, but all just above it is 2131689507, so index 36 (2131689508) has no
     * field in this class. An offset worked out from all, such as all + 1, would land on a value
     * that no field here names. Code must therefore refer to names and never assume values are
     * consecutive.
     */
    public static final int app_name = 2131689509;
    public static final int appbar_scrolling_view_behavior = 2131689510;
    public static final int auto_back = 2131689511;
    public static final int bottom_sheet_behavior = 2131689512;
    public static final int bottomsheet_action_collapse = 2131689513;
    public static final int bottomsheet_action_expand = 2131689514;
    public static final int bottomsheet_action_expand_halfway = 2131689515;
    public static final int bottomsheet_drag_handle_clicked = 2131689516;
    public static final int bottomsheet_drag_handle_content_description = 2131689517;
    public static final int character_counter_content_description = 2131689518;
    public static final int character_counter_overflowed_content_description = 2131689519;
    public static final int character_counter_pattern = 2131689520;
    /**
     * The three cibn_exit_ names, cancel, ok and tip, are ordered by name only. Their values carry
     * no meaning about how the three relate to each other.
     */
    public static final int cibn_exit_cancel = 2131689521;
    public static final int cibn_exit_ok = 2131689522;
    public static final int cibn_exit_tip = 2131689523;
    public static final int clear = 2131689524;
    public static final int clear_text_end_icon_content_description = 2131689525;
    public static final int code_have_sent = 2131689526;
    public static final int collect = 2131689527;
    public static final int collection_empty = 2131689528;
    public static final int contact_info = 2131689529;
    public static final int contact_telegrame = 2131689530;
    public static final int contact_us = 2131689531;
    public static final int contact_wechat = 2131689532;
    public static final int decode = 2131689533;
    public static final int delete = 2131689534;
    public static final int discover_new_version = 2131689535;
    public static final int email_hint = 2131689536;
    public static final int episode = 2131689537;
    public static final int error_a11y_label = 2131689538;
    public static final int error_email = 2131689539;
    public static final int error_icon_content_description = 2131689540;
    public static final int error_validate_code = 2131689541;
    public static final int exception_network = 2131689542;
    public static final int exit = 2131689543;
    /**
     * Nine exo_download_ entries run contiguously from 2131689544 to 2131689552.
     * exo_download_paused is followed by its two paused_for_ extensions because the shorter prefix
     * sorts first.
     */
    public static final int exo_download_completed = 2131689544;
    public static final int exo_download_description = 2131689545;
    public static final int exo_download_downloading = 2131689546;
    public static final int exo_download_failed = 2131689547;
    public static final int exo_download_notification_channel_name = 2131689548;
    public static final int exo_download_paused = 2131689549;
    public static final int exo_download_paused_for_network = 2131689550;
    public static final int exo_download_paused_for_wifi = 2131689551;
    public static final int exo_download_removing = 2131689552;
    public static final int exposed_dropdown_menu_content_description = 2131689553;
    public static final int fab_transformation_scrim_behavior = 2131689554;
    public static final int fab_transformation_sheet_behavior = 2131689555;
    public static final int feedback_str = 2131689556;
    public static final int filter_no_data = 2131689557;
    public static final int find = 2131689558;
    public static final int finish = 2131689559;
    public static final int forget_pwd = 2131689560;
    public static final int full_screen_stretching = 2131689561;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689562;
    public static final int home = 2131689563;
    public static final int icon_content_description = 2131689564;
    public static final int ijkplayer_dummy = 2131689565;
    public static final int input_code_to_activate = 2131689566;
    public static final int input_pwd = 2131689567;
    public static final int input_received_code = 2131689568;
    public static final int intelligent_full_screen = 2131689569;
    public static final int item_view_role_description = 2131689570;
    /**
     * The key_ block holds 43 names. It runs from key_0 at 2131689571 (index 99) to key_z at
     * 2131689613 (index 141). It has ten digits, 26 letters and seven longer names, such as
     * key_back and key_del, and each longer name is placed by alphabetical order among the
     * letters.
     */
    public static final int key_0 = 2131689571;
    public static final int key_1 = 2131689572;
    public static final int key_2 = 2131689573;
    public static final int key_3 = 2131689574;
    public static final int key_4 = 2131689575;
    public static final int key_5 = 2131689576;
    public static final int key_6 = 2131689577;
    public static final int key_7 = 2131689578;
    public static final int key_8 = 2131689579;
    public static final int key_9 = 2131689580;
    public static final int key_a = 2131689581;
    public static final int key_b = 2131689582;
    public static final int key_back = 2131689583;
    public static final int key_c = 2131689584;
    /**
     * key_com sits between key_c and key_d because names are compared character by character.
     * key_c is a prefix, so it comes first, and any name that starts with key_c comes before
     * key_d.
     */
    public static final int key_com = 2131689585;
    public static final int key_d = 2131689586;
    public static final int key_del = 2131689587;
    public static final int key_e = 2131689588;
    public static final int key_f = 2131689589;
    public static final int key_g = 2131689590;
    public static final int key_h = 2131689591;
    public static final int key_i = 2131689592;
    public static final int key_j = 2131689593;
    /**
     * key_jian is used as written. Like key_xia below, its value only shows that it sorts after
     * key_j.
     */
    public static final int key_jian = 2131689594;
    public static final int key_k = 2131689595;
    public static final int key_l = 2131689596;
    public static final int key_m = 2131689597;
    public static final int key_n = 2131689598;
    public static final int key_o = 2131689599;
    public static final int key_p = 2131689600;
    public static final int key_q = 2131689601;
    public static final int key_r = 2131689602;
    public static final int key_s = 2131689603;
    public static final int key_sure = 2131689604;
    /**
     * key_sure comes before key_symbol_15 because, after the shared key_s, 'u' sorts before 'y'.
     */
    public static final int key_symbol_15 = 2131689605;
    public static final int key_t = 2131689606;
    public static final int key_u = 2131689607;
    public static final int key_v = 2131689608;
    public static final int key_w = 2131689609;
    public static final int key_x = 2131689610;
    public static final int key_xia = 2131689611;
    public static final int key_y = 2131689612;
    public static final int key_z = 2131689613;
    /**
     * live at 2131689614 comes before its twelve live_key_ extensions, which run to
     * live_key_up_down_tip at 2131689626. The numbered live_key_01 to live_key_04 are zero-padded,
     * which keeps them in numeric order under a string sort.
     */
    public static final int live = 2131689614;
    public static final int live_key_01 = 2131689615;
    public static final int live_key_02 = 2131689616;
    public static final int live_key_03 = 2131689617;
    public static final int live_key_04 = 2131689618;
    /**
     * The _action and _tip names come in pairs for each key: left_right, menu, ok and up_down. In
     * each pair _action sorts before _tip for the same prefix.
     */
    public static final int live_key_left_right_action = 2131689619;
    public static final int live_key_left_right_tip = 2131689620;
    public static final int live_key_menu_action = 2131689621;
    public static final int live_key_menu_tip = 2131689622;
    public static final int live_key_ok_action = 2131689623;
    public static final int live_key_ok_tip = 2131689624;
    public static final int live_key_up_down_action = 2131689625;
    public static final int live_key_up_down_tip = 2131689626;
    public static final int live_time_shift_not_support = 2131689627;
    /**
     * login is the prefix of login_register_with_email, login_right_now and login_with_google, so
     * it sorts before them. logout closes the run because 'o' follows 'i'.
     */
    public static final int login = 2131689628;
    public static final int login_register_with_email = 2131689629;
    public static final int login_right_now = 2131689630;
    public static final int login_with_google = 2131689631;
    public static final int logout = 2131689632;
    /**
     * Eleven m3_sys_motion_easing_ names run to 2131689643. The bare emphasized, legacy and
     * standard names each come before their _accelerate and _decelerate variants. emphasized also
     * has a _path_data name, which sorts last within its group.
     */
    public static final int m3_sys_motion_easing_emphasized = 2131689633;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131689634;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131689635;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131689636;
    public static final int m3_sys_motion_easing_legacy = 2131689637;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131689638;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131689639;
    public static final int m3_sys_motion_easing_linear = 2131689640;
    public static final int m3_sys_motion_easing_standard = 2131689641;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131689642;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131689643;
    /**
     * Twenty-two material_ names follow, from 2131689644 to 2131689665. The m3_ block comes before
     * them because '3' sorts before 'a', and me comes after them because 'a' sorts before 'e'.
     */
    public static final int material_clock_display_divider = 2131689644;
    public static final int material_clock_toggle_content_description = 2131689645;
    public static final int material_hour_24h_suffix = 2131689646;
    public static final int material_hour_selection = 2131689647;
    public static final int material_hour_suffix = 2131689648;
    public static final int material_minute_selection = 2131689649;
    public static final int material_minute_suffix = 2131689650;
    public static final int material_motion_easing_accelerated = 2131689651;
    public static final int material_motion_easing_decelerated = 2131689652;
    public static final int material_motion_easing_emphasized = 2131689653;
    public static final int material_motion_easing_linear = 2131689654;
    public static final int material_motion_easing_standard = 2131689655;
    public static final int material_slider_range_end = 2131689656;
    public static final int material_slider_range_start = 2131689657;
    public static final int material_slider_value = 2131689658;
    public static final int material_timepicker_am = 2131689659;
    public static final int material_timepicker_clock_mode_description = 2131689660;
    public static final int material_timepicker_hour = 2131689661;
    public static final int material_timepicker_minute = 2131689662;
    public static final int material_timepicker_pm = 2131689663;
    public static final int material_timepicker_select_time = 2131689664;
    public static final int material_timepicker_text_input_mode_description = 2131689665;
    public static final int me = 2131689666;
    /**
     * The 62 mtrl_ names span 2131689667 to 2131689728 with no gaps. Sorting splits them into
     * sub-blocks by the word after mtrl_: badge, checkbox, chip, exceed, picker, switch and
     * timepicker.
     */
    public static final int mtrl_badge_numberless_content_description = 2131689667;
    /**
     * Values follow sorted order, so adding a name here would move every later value up by one.
     * This is why callers must read these constants rather than store raw numbers.
     */
    public static final int mtrl_checkbox_button_icon_path_checked = 2131689668;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131689669;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131689670;
    public static final int mtrl_checkbox_button_icon_path_name = 2131689671;
    public static final int mtrl_checkbox_button_path_checked = 2131689672;
    public static final int mtrl_checkbox_button_path_group_name = 2131689673;
    public static final int mtrl_checkbox_button_path_name = 2131689674;
    public static final int mtrl_checkbox_button_path_unchecked = 2131689675;
    public static final int mtrl_checkbox_state_description_checked = 2131689676;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131689677;
    public static final int mtrl_checkbox_state_description_unchecked = 2131689678;
    public static final int mtrl_chip_close_icon_content_description = 2131689679;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131689680;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131689681;
    /**
     * Thirty-seven mtrl_picker_ names run from 2131689682 to 2131689718. Within the block, names
     * are grouped by the word after mtrl_picker_, and those groups appear in alphabetical order:
     * a11y, announce, cancel, and so on.
     */
    public static final int mtrl_picker_a11y_next_month = 2131689682;
    public static final int mtrl_picker_a11y_prev_month = 2131689683;
    public static final int mtrl_picker_announce_current_range_selection = 2131689684;
    public static final int mtrl_picker_announce_current_selection = 2131689685;
    public static final int mtrl_picker_announce_current_selection_none = 2131689686;
    public static final int mtrl_picker_cancel = 2131689687;
    public static final int mtrl_picker_confirm = 2131689688;
    public static final int mtrl_picker_date_header_selected = 2131689689;
    public static final int mtrl_picker_date_header_title = 2131689690;
    public static final int mtrl_picker_date_header_unselected = 2131689691;
    public static final int mtrl_picker_day_of_week_column_header = 2131689692;
    public static final int mtrl_picker_end_date_description = 2131689693;
    public static final int mtrl_picker_invalid_format = 2131689694;
    public static final int mtrl_picker_invalid_format_example = 2131689695;
    public static final int mtrl_picker_invalid_format_use = 2131689696;
    public static final int mtrl_picker_invalid_range = 2131689697;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131689698;
    public static final int mtrl_picker_navigate_to_year_description = 2131689699;
    public static final int mtrl_picker_out_of_range = 2131689700;
    public static final int mtrl_picker_range_header_only_end_selected = 2131689701;
    public static final int mtrl_picker_range_header_only_start_selected = 2131689702;
    public static final int mtrl_picker_range_header_selected = 2131689703;
    public static final int mtrl_picker_range_header_title = 2131689704;
    public static final int mtrl_picker_range_header_unselected = 2131689705;
    public static final int mtrl_picker_save = 2131689706;
    public static final int mtrl_picker_start_date_description = 2131689707;
    public static final int mtrl_picker_text_input_date_hint = 2131689708;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131689709;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131689710;
    public static final int mtrl_picker_text_input_day_abbr = 2131689711;
    public static final int mtrl_picker_text_input_month_abbr = 2131689712;
    public static final int mtrl_picker_text_input_year_abbr = 2131689713;
    public static final int mtrl_picker_today_description = 2131689714;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131689715;
    public static final int mtrl_picker_toggle_to_day_selection = 2131689716;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131689717;
    public static final int mtrl_picker_toggle_to_year_selection = 2131689718;
    /**
     * Eight mtrl_switch_ names run from 2131689719 to 2131689726. They come before the two
     * mtrl_timepicker_ names because 's' sorts before 't'.
     */
    public static final int mtrl_switch_thumb_group_name = 2131689719;
    public static final int mtrl_switch_thumb_path_checked = 2131689720;
    public static final int mtrl_switch_thumb_path_morphing = 2131689721;
    public static final int mtrl_switch_thumb_path_name = 2131689722;
    public static final int mtrl_switch_thumb_path_pressed = 2131689723;
    public static final int mtrl_switch_thumb_path_unchecked = 2131689724;
    public static final int mtrl_switch_track_decoration_path = 2131689725;
    public static final int mtrl_switch_track_path = 2131689726;
    public static final int mtrl_timepicker_cancel = 2131689727;
    public static final int mtrl_timepicker_confirm = 2131689728;
    /**
     * next_notice follows next because the shorter name is its prefix. The no_ names come next,
     * ordered by the word after no_. not_support and not_vip_open_now come after all the no_ names
     * because '_' sorts before 't'.
     */
    public static final int next = 2131689729;
    public static final int next_notice = 2131689730;
    public static final int no_advertisement = 2131689731;
    public static final int no_data_tip = 2131689732;
    public static final int no_search_result = 2131689733;
    public static final int not_support = 2131689734;
    public static final int not_vip_open_now = 2131689735;
    public static final int original_scale = 2131689736;
    public static final int password_toggle_content_description = 2131689737;
    /**
     * password_toggle_content_description comes before the four path_password_ names, 2131689738
     * to 2131689741, because at the third character 's' sorts before 't'.
     */
    public static final int path_password_eye = 2131689738;
    public static final int path_password_eye_mask_strike_through = 2131689739;
    public static final int path_password_eye_mask_visible = 2131689740;
    public static final int path_password_strike_through = 2131689741;
    public static final int per_import_self_build_error = 2131689742;
    public static final int play = 2131689743;
    public static final int playbill_program_placeholder = 2131689744;
    public static final int please_email_login = 2131689745;
    public static final int please_inout_correct_code = 2131689746;
    public static final int pop_tip = 2131689747;
    public static final int press_ok_open_vip = 2131689748;
    public static final int press_right_skip = 2131689749;
    public static final int privacy_agreement1 = 2131689750;
    public static final int privacy_policy = 2131689751;
    public static final int privilege_channel = 2131689752;
    public static final int pwd_hint = 2131689753;
    public static final int quality = 2131689754;
    public static final int recommend = 2131689755;
    public static final int reload = 2131689756;
    /**
     * remove_watch_list_fail and remove_watch_list_succes mirror the add_watch_list_ pair near the
     * top, and here too fail sorts before succes.
     */
    public static final int remove_watch_list_fail = 2131689757;
    public static final int remove_watch_list_succes = 2131689758;
    public static final int reset_account_pwd = 2131689759;
    public static final int reset_pwd = 2131689760;
    /**
     * resubccribe and subccribe are used as written. They sit far apart because sorting starts
     * with the first letter, r before s.
     */
    public static final int resubccribe = 2131689761;
    public static final int result_sear_content = 2131689762;
    public static final int scale = 2131689763;
    public static final int search = 2131689764;
    public static final int search_default_tip = 2131689765;
    public static final int search_menu_title = 2131689766;
    public static final int searchbar_scrolling_view_behavior = 2131689767;
    public static final int searchview_clear_text_content_description = 2131689768;
    public static final int searchview_navigation_content_description = 2131689769;
    public static final int send_error = 2131689770;
    public static final int set_pwd = 2131689771;
    public static final int set_pwd_tip = 2131689772;
    public static final int setting_title = 2131689773;
    public static final int side_sheet_accessibility_pane_title = 2131689774;
    public static final int side_sheet_behavior = 2131689775;
    public static final int sport = 2131689776;
    /**
     * status_bar_notification_info_overflow is 2131689778 while sport is 2131689776, so 2131689777
     * (index 305) has no field here. With the gap before app_name, this means the 353 fields cover
     * a range of 355 values.
     */
    public static final int status_bar_notification_info_overflow = 2131689778;
    public static final int str_channel_invalid = 2131689779;
    public static final int str_press = 2131689780;
    public static final int subccribe = 2131689781;
    /**
     * The five terms_dialog_ names, 2131689782 to 2131689786, are ordered cancel, ok, privacy,
     * title, user purely by name.
     */
    public static final int terms_dialog_cancel = 2131689782;
    public static final int terms_dialog_ok = 2131689783;
    public static final int terms_dialog_privacy = 2131689784;
    public static final int terms_dialog_title = 2131689785;
    public static final int terms_dialog_user = 2131689786;
    public static final int to_watch_other = 2131689787;
    public static final int tv_telegram_group = 2131689788;
    /**
     * The update_ and upgrade_ names form separate runs because 'd' sorts before 'g'. The use_ and
     * user_ names follow them because 'p' sorts before 's'.
     */
    public static final int update_download_failed = 2131689789;
    public static final int update_now = 2131689790;
    public static final int update_tip = 2131689791;
    public static final int update_tip1 = 2131689792;
    public static final int upgrade_download_start = 2131689793;
    public static final int upgrade_file_invalid = 2131689794;
    public static final int upgrade_storage_invalid = 2131689795;
    public static final int use_code_activate = 2131689796;
    public static final int use_email_login = 2131689797;
    public static final int user_agreement1 = 2131689798;
    public static final int user_policy = 2131689799;
    public static final int validate_hint = 2131689800;
    public static final int vip_content = 2131689801;
    public static final int vip_out_date = 2131689802;
    public static final int vip_time = 2131689803;
    /**
     * The 23 xupdate_ names close the class, running from 2131689804 to 2131689826.
     * connecting_service and download_complete come first. The error_ names follow, grouped as
     * check_, download_, install_ and prompt_. The lab_ names come next, then start_download and
     * tip_download_url_error.
     */
    public static final int xupdate_connecting_service = 2131689804;
    public static final int xupdate_download_complete = 2131689805;
    public static final int xupdate_error_check_apk_cache_dir_empty = 2131689806;
    public static final int xupdate_error_check_ignored_version = 2131689807;
    public static final int xupdate_error_check_json_empty = 2131689808;
    public static final int xupdate_error_check_net_request = 2131689809;
    public static final int xupdate_error_check_no_network = 2131689810;
    public static final int xupdate_error_check_no_new_version = 2131689811;
    public static final int xupdate_error_check_no_wifi = 2131689812;
    public static final int xupdate_error_check_parse = 2131689813;
    public static final int xupdate_error_check_updating = 2131689814;
    public static final int xupdate_error_download_failed = 2131689815;
    public static final int xupdate_error_download_permission_denied = 2131689816;
    public static final int xupdate_error_install_failed = 2131689817;
    public static final int xupdate_error_prompt_activity_destroy = 2131689818;
    public static final int xupdate_error_prompt_unknown = 2131689819;
    public static final int xupdate_lab_downloading = 2131689820;
    public static final int xupdate_lab_install = 2131689821;
    public static final int xupdate_lab_new_version_size = 2131689822;
    public static final int xupdate_lab_ready_update = 2131689823;
    public static final int xupdate_lab_update = 2131689824;
    public static final int xupdate_start_download = 2131689825;
    /**
     * This is the last and largest value, 2131689826, which is the base 2131689472 plus 354.
     * Indices 36 and 305 are unused, so 355 − 2 = 353 fields are declared here.
     */
    public static final int xupdate_tip_download_url_error = 2131689826;
}
