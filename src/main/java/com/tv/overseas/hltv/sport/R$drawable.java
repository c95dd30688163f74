/*
 * Maps each drawable name to a fixed int identifier. The class holds only public static final int
 * fields, each set by a literal, so every field is a compile-time constant and there is no mutable
 * state, no method logic and no call order to respect. Code that reads an entry names the field,
 * and the Java compiler copies the literal into the reading class, so a compiled caller keeps the
 * number it saw at build time. Names are sorted alphabetically by character code, and values rise
 * strictly with them from 2131165224 to 2131165860, which also makes every value distinct.
 */
package com.tv.overseas.hltv.sport;

/**
 * The '$' is an ordinary identifier character in source, so this top-level class has the same
 * binary name that a member class drawable of a class R in this package would have; declaring both
 * in one package would clash. Final blocks subclassing, and since no constructor is declared the
 * default public one exists, though no field needs an instance.
 */
public final class R$drawable {
    /**
     * Lowest value in the class. From here through avd_show_password the values are consecutive,
     * 2131165224 up to 2131165305 over 82 fields. Within that block, value minus 2131165224 equals
     * the field's position: abc_ab_share_pack_mtrl_alpha is 0 and avd_show_password is 81.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165224;
    public static final int abc_action_bar_item_background_material = 2131165225;
    public static final int abc_btn_borderless_material = 2131165226;
    public static final int abc_btn_check_material = 2131165227;
    public static final int abc_btn_check_material_anim = 2131165228;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165229;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165230;
    public static final int abc_btn_colored_material = 2131165231;
    public static final int abc_btn_default_mtrl_shape = 2131165232;
    public static final int abc_btn_radio_material = 2131165233;
    public static final int abc_btn_radio_material_anim = 2131165234;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165235;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165236;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165237;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165238;
    public static final int abc_cab_background_internal_bg = 2131165239;
    /**
     * Editing a literal here changes nothing in already compiled callers, because the constant was
     * copied into them. Every class that reads the field must be recompiled for the new value to
     * take effect.
     */
    public static final int abc_cab_background_top_material = 2131165240;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165241;
    public static final int abc_control_background_material = 2131165242;
    public static final int abc_dialog_material_background = 2131165243;
    public static final int abc_edit_text_material = 2131165244;
    public static final int abc_ic_ab_back_material = 2131165245;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165246;
    public static final int abc_ic_clear_material = 2131165247;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165248;
    public static final int abc_ic_go_search_api_material = 2131165249;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165250;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165251;
    public static final int abc_ic_menu_overflow_material = 2131165252;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165253;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165254;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165255;
    public static final int abc_ic_search_api_material = 2131165256;
    public static final int abc_ic_voice_search_api_material = 2131165257;
    public static final int abc_item_background_holo_dark = 2131165258;
    public static final int abc_item_background_holo_light = 2131165259;
    public static final int abc_list_divider_material = 2131165260;
    public static final int abc_list_divider_mtrl_alpha = 2131165261;
    public static final int abc_list_focused_holo = 2131165262;
    public static final int abc_list_longpressed_holo = 2131165263;
    public static final int abc_list_pressed_holo_dark = 2131165264;
    public static final int abc_list_pressed_holo_light = 2131165265;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165266;
    public static final int abc_list_selector_background_transition_holo_light = 2131165267;
    public static final int abc_list_selector_disabled_holo_dark = 2131165268;
    public static final int abc_list_selector_disabled_holo_light = 2131165269;
    public static final int abc_list_selector_holo_dark = 2131165270;
    public static final int abc_list_selector_holo_light = 2131165271;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165272;
    public static final int abc_popup_background_mtrl_mult = 2131165273;
    public static final int abc_ratingbar_indicator_material = 2131165274;
    /**
     * Because each field is a constant expression, it can serve as a case label in a switch. All
     * values are distinct, so a switch over any set of these fields compiles without
     * duplicate-label errors.
     */
    public static final int abc_ratingbar_material = 2131165275;
    public static final int abc_ratingbar_small_material = 2131165276;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165277;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165278;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165279;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165280;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165281;
    public static final int abc_seekbar_thumb_material = 2131165282;
    public static final int abc_seekbar_tick_mark_material = 2131165283;
    public static final int abc_seekbar_track_material = 2131165284;
    public static final int abc_spinner_mtrl_am_alpha = 2131165285;
    public static final int abc_spinner_textfield_background_material = 2131165286;
    public static final int abc_star_black_48dp = 2131165287;
    public static final int abc_star_half_black_48dp = 2131165288;
    public static final int abc_switch_thumb_material = 2131165289;
    public static final int abc_switch_track_mtrl_alpha = 2131165290;
    public static final int abc_tab_indicator_material = 2131165291;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165292;
    public static final int abc_text_cursor_material = 2131165293;
    public static final int abc_text_select_handle_left_mtrl = 2131165294;
    public static final int abc_text_select_handle_middle_mtrl = 2131165295;
    public static final int abc_text_select_handle_right_mtrl = 2131165296;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165297;
    public static final int abc_textfield_default_mtrl_alpha = 2131165298;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165299;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165300;
    public static final int abc_textfield_search_material = 2131165301;
    public static final int abc_vector_test = 2131165302;
    /**
     * Two names that sit next to each other alphabetically get values one apart here, 2131165302
     * and 2131165303. Adding a name between them while keeping the ascending order would leave no
     * free int.
     */
    public static final int about_logo = 2131165303;
    public static final int avd_hide_password = 2131165304;
    public static final int avd_show_password = 2131165305;
    /**
     * The value jumps by 3 from 2131165305, and no field here holds 2131165306 or 2131165307.
     * Offsets stop matching positions from this point: banner_img_no_select is at position 82 but
     * offset 84. An entry's identifier can therefore never be computed by adding a count to
     * another entry's value.
     */
    public static final int banner_img_no_select = 2131165308;
    public static final int banner_img_select = 2131165309;
    /**
     * The value skips from 2131165309 to 2131165317, so seven numbers in between have no name in
     * this class.
     */
    public static final int bg_focus = 2131165317;
    /**
     * Three more numbers are skipped, 2131165318 to 2131165320. The neighbouring names differ only
     * by a suffix yet still hold unrelated values, so one cannot be derived from another by a
     * fixed difference.
     */
    public static final int bg_focus_selector = 2131165321;
    public static final int bg_focus_selector_vip = 2131165322;
    public static final int bg_image_default = 2131165323;
    public static final int bg_image_default_new = 2131165324;
    public static final int bg_image_default_new_two = 2131165325;
    /**
     * The value steps from 2131165325 to 2131165333, leaving 2131165326 through 2131165332 without
     * a name here.
     */
    public static final int bg_live_channel_focus = 2131165333;
    public static final int bg_live_channel_normal = 2131165334;
    public static final int bg_live_channel_vip = 2131165336;
    public static final int bg_live_seek_bg = 2131165338;
    public static final int bg_live_seekbar_process = 2131165339;
    public static final int bg_live_seekbar_process_focus = 2131165340;
    public static final int bg_login_header = 2131165342;
    public static final int bg_network_info = 2131165345;
    public static final int bg_no_focus = 2131165348;
    /**
     * This is the widest jump in the early part of the table, from 2131165348 to 2131165368.
     * Nineteen numbers in between belong to no field of this class.
     */
    public static final int bg_sport_can_not_play_view = 2131165368;
    public static final int bg_sport_home_item = 2131165369;
    public static final int bg_upgrade = 2131165372;
    public static final int bg_upgrade_bottom = 2131165373;
    public static final int bg_user_contact = 2131165375;
    public static final int bg_white_10_radius_10 = 2131165377;
    public static final int bg_white_radius_10 = 2131165378;
    public static final int bottom_left_shadow_bg = 2131165379;
    public static final int bottom_shadow_bg = 2131165383;
    public static final int bottom_top_shadow_bg = 2131165384;
    public static final int bottom_txt_normal = 2131165385;
    /**
     * The values are consecutive again from here through design_snackbar_background: 17 fields
     * covering 2131165386 to 2131165402, each one more than the line above.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165386;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165387;
    public static final int btn_checkbox_unchecked_mtrl = 2131165388;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165389;
    public static final int btn_radio_off_mtrl = 2131165390;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165391;
    public static final int btn_radio_on_mtrl = 2131165392;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165393;
    public static final int common_dialog_selector_btn_text = 2131165394;
    public static final int common_progress_loading = 2131165395;
    public static final int common_round5_withe_bg = 2131165396;
    public static final int core_bg_dialog_feedback = 2131165397;
    public static final int design_fab_background = 2131165398;
    public static final int design_ic_visibility = 2131165399;
    public static final int design_ic_visibility_off = 2131165400;
    public static final int design_password_eye = 2131165401;
    public static final int design_snackbar_background = 2131165402;
    /**
     * The run of consecutive values ends here with a skip of two, 2131165403 and 2131165404.
     */
    public static final int exchange_vip_btn_bg = 2131165405;
    public static final int gfx_bgl = 2131165407;
    public static final int gifts_jf_bg = 2131165409;
    public static final int ic_arrow_back_black_24 = 2131165413;
    public static final int ic_clear_black_24 = 2131165414;
    public static final int ic_clock_black_24dp = 2131165415;
    public static final int ic_collection_empty = 2131165419;
    public static final int ic_common_item_selected = 2131165420;
    public static final int ic_common_qr_code_load_error = 2131165421;
    public static final int ic_default_head_normal = 2131165422;
    public static final int ic_default_vertical = 2131165423;
    public static final int ic_dialog_menu_item_more = 2131165424;
    public static final int ic_exchange_vip_success = 2131165425;
    public static final int ic_feedback = 2131165429;
    public static final int ic_finger = 2131165433;
    /**
     * The value steps from 2131165433 to 2131165443, nine numbers with no name in this class.
     */
    public static final int ic_goods_chose = 2131165443;
    public static final int ic_guide_mobile = 2131165444;
    public static final int ic_head_empty_default = 2131165445;
    public static final int ic_horizontal_placeholder = 2131165449;
    public static final int ic_jifen = 2131165450;
    public static final int ic_keyboard_black_24dp = 2131165451;
    public static final int ic_live_continue_btn_focus = 2131165455;
    public static final int ic_live_continue_btn_normal = 2131165456;
    /**
     * Names with a letter-digit pair sort by character code, and '3' comes before 'o'. That is why
     * ic_m3_chip_check lies before ic_more_focus, and its value 2131165461 is lower to match.
     */
    public static final int ic_m3_chip_check = 2131165461;
    public static final int ic_m3_chip_checked_circle = 2131165462;
    public static final int ic_m3_chip_close = 2131165463;
    public static final int ic_more_focus = 2131165464;
    public static final int ic_more_normal = 2131165465;
    public static final int ic_mtrl_checked_circle = 2131165466;
    public static final int ic_mtrl_chip_checked_black = 2131165467;
    public static final int ic_mtrl_chip_checked_circle = 2131165468;
    public static final int ic_mtrl_chip_close_circle = 2131165469;
    public static final int ic_network_page = 2131165470;
    public static final int ic_no_data = 2131165471;
    public static final int ic_no_pic = 2131165472;
    public static final int ic_open_vip_btn_bg = 2131165473;
    public static final int ic_open_vip_btn_focus_bg = 2131165474;
    /**
     * These four names hold consecutive values, 2131165476 to 2131165479, after 2131165475 was
     * skipped.
     */
    public static final int ic_pay_type1_desc = 2131165476;
    public static final int ic_pay_type1_tab = 2131165477;
    public static final int ic_pay_type2_desc = 2131165478;
    public static final int ic_pay_type2_tab = 2131165479;
    public static final int ic_play_btn = 2131165482;
    public static final int ic_player_need_vip_desc = 2131165484;
    public static final int ic_point_down = 2131165485;
    public static final int ic_search_black_24 = 2131165488;
    /**
     * The value steps from 2131165488 to 2131165497. Eight numbers in between have no name here.
     */
    public static final int ic_seek_logo = 2131165497;
    public static final int ic_selected_focus = 2131165498;
    public static final int ic_selected_normal = 2131165499;
    public static final int ic_setting_about = 2131165502;
    public static final int ic_setting_arrow = 2131165503;
    public static final int ic_setting_boot_start = 2131165504;
    public static final int ic_setting_live_self_build = 2131165505;
    public static final int ic_setting_log = 2131165506;
    public static final int ic_setting_mobile_download = 2131165507;
    public static final int ic_setting_network = 2131165508;
    public static final int ic_setting_update = 2131165509;
    public static final int ic_setting_update_tip_bg = 2131165510;
    public static final int ic_sport_collect_down = 2131165515;
    public static final int ic_switch_pay_type_tips = 2131165518;
    public static final int ic_to_pause = 2131165520;
    public static final int ic_to_play = 2131165521;
    /**
     * Through ic_vertical_placeholder the values run consecutively, 2131165524 to 2131165534 over
     * 11 fields.
     */
    public static final int ic_user_setting_about = 2131165524;
    public static final int ic_user_setting_collect = 2131165525;
    public static final int ic_user_setting_contact = 2131165526;
    public static final int ic_user_setting_decode = 2131165527;
    public static final int ic_user_setting_login = 2131165528;
    public static final int ic_user_setting_mobile_download = 2131165529;
    public static final int ic_user_setting_network = 2131165530;
    public static final int ic_user_setting_power_start = 2131165531;
    public static final int ic_user_setting_report = 2131165532;
    public static final int ic_user_setting_upgrade = 2131165533;
    public static final int ic_vertical_placeholder = 2131165534;
    /**
     * Four values are skipped, 2131165535 to 2131165538.
     */
    public static final int ic_vip_zhuanshi = 2131165539;
    public static final int ic_vod_play_control_collect = 2131165540;
    public static final int ic_vod_play_control_collect_focus = 2131165541;
    public static final int ic_vod_play_control_collect_selected = 2131165542;
    public static final int ic_vod_play_control_collect_white = 2131165543;
    public static final int ic_vod_play_control_decode_white = 2131165544;
    public static final int ic_vod_play_control_feedback = 2131165545;
    public static final int ic_vod_play_control_feedback_focus = 2131165546;
    public static final int ic_vod_play_control_feedback_white = 2131165547;
    public static final int ic_vod_play_control_line = 2131165548;
    public static final int ic_vod_play_control_line_focus = 2131165549;
    public static final int ic_vod_play_control_quality = 2131165550;
    public static final int ic_vod_play_control_quality_white = 2131165551;
    public static final int ic_vod_play_control_speed = 2131165552;
    public static final int ic_vod_play_control_speed_focus = 2131165553;
    /**
     * Since "ic_" sorts before "icon" ('_' is 95, 'o' is 111), every icon_ name comes after all
     * ic_ names. Its value 2131165555 is above ic_vod_play_control_speed_focus's 2131165553.
     */
    public static final int icon_arrow_focus = 2131165555;
    public static final int icon_arrow_normal = 2131165556;
    public static final int icon_episode_select = 2131165557;
    /**
     * This name differs from the one above by a few letters, yet the values differ: 2131165557
     * versus 2131165558. Using one name in place of the other compiles without complaint and
     * yields the other identifier.
     */
    public static final int icon_exispode_select = 2131165558;
    public static final int icon_go_line_white_16 = 2131165559;
    public static final int icon_home_banner_gj = 2131165561;
    public static final int icon_home_fit_left = 2131165562;
    public static final int icon_home_recomd_bg = 2131165563;
    public static final int icon_mine_head_bg = 2131165566;
    public static final int icon_pay_paypal_new = 2131165568;
    public static final int icon_pay_wx = 2131165569;
    public static final int icon_pay_zhifubao = 2131165570;
    public static final int icon_seek_top = 2131165571;
    /**
     * The two names ending in _false and _ture hold consecutive values, 2131165572 and 2131165573.
     * Each is a separate field, and neither value is computed from the other.
     */
    public static final int icon_sport_isplay_false = 2131165572;
    public static final int icon_sport_isplay_ture = 2131165573;
    public static final int icon_sport_playing = 2131165574;
    public static final int icon_sport_playing_end = 2131165575;
    public static final int icon_sport_playing_end_right = 2131165576;
    public static final int icon_sport_playing_no = 2131165577;
    /**
     * The value steps from 2131165577 to 2131165582, skipping four numbers.
     */
    public static final int icon_update_bg_one = 2131165582;
    public static final int icon_update_bg_three = 2131165583;
    public static final int icon_update_bg_two = 2131165584;
    public static final int icon_update_top_bg = 2131165585;
    /**
     * From here through icon_user_ys_select, names alternate between a base form and a _select
     * form. The 20 fields hold consecutive values, 2131165586 to 2131165605. Each _select value is
     * its base value plus one here, but only because the sort puts them side by side, so code
     * should still name the field and not add one.
     */
    public static final int icon_user_app = 2131165586;
    public static final int icon_user_app_select = 2131165587;
    public static final int icon_user_center_select = 2131165588;
    public static final int icon_user_center_vip_info = 2131165589;
    public static final int icon_user_constant = 2131165590;
    public static final int icon_user_constant_select = 2131165591;
    public static final int icon_user_logout = 2131165592;
    public static final int icon_user_logout_select = 2131165593;
    public static final int icon_user_net = 2131165594;
    public static final int icon_user_net_select = 2131165595;
    public static final int icon_user_on = 2131165596;
    public static final int icon_user_on_select = 2131165597;
    public static final int icon_user_player = 2131165598;
    public static final int icon_user_player_select = 2131165599;
    public static final int icon_user_rz = 2131165600;
    public static final int icon_user_rz_select = 2131165601;
    public static final int icon_user_update = 2131165602;
    public static final int icon_user_update_select = 2131165603;
    public static final int icon_user_ys = 2131165604;
    public static final int icon_user_ys_select = 2131165605;
    public static final int img_scan_line = 2131165606;
    /**
     * The value steps from 2131165606 to 2131165613, leaving six numbers unnamed.
     */
    public static final int iv_sport_content_bg = 2131165613;
    public static final int jf_detail_bottom_bg = 2131165614;
    public static final int lb_action_bg = 2131165619;
    public static final int lb_card_foreground = 2131165620;
    public static final int lb_ic_cc = 2131165621;
    public static final int lb_ic_fast_forward = 2131165622;
    public static final int lb_ic_fast_rewind = 2131165623;
    public static final int lb_ic_hq = 2131165624;
    public static final int lb_ic_loop = 2131165625;
    public static final int lb_ic_loop_one = 2131165626;
    public static final int lb_ic_pause = 2131165627;
    public static final int lb_ic_play = 2131165628;
    public static final int lb_ic_shuffle = 2131165629;
    public static final int lb_ic_skip_next = 2131165630;
    public static final int lb_ic_skip_previous = 2131165631;
    public static final int lb_ic_thumb_down = 2131165632;
    public static final int lb_ic_thumb_down_outline = 2131165633;
    public static final int lb_ic_thumb_up = 2131165634;
    public static final int lb_ic_thumb_up_outline = 2131165635;
    public static final int light = 2131165636;
    public static final int live_activity_need_vip_bg = 2131165637;
    public static final int live_fragment_no_vip_bg = 2131165640;
    /**
     * Nine numbers are skipped here, 2131165641 through 2131165649.
     */
    public static final int ll_sport_hot_item_no_top_bg = 2131165650;
    public static final int ll_sport_hot_item_top_bg = 2131165651;
    public static final int ll_sport_hot_item_top_playing_bg = 2131165652;
    public static final int loading_style = 2131165653;
    public static final int loading_white = 2131165654;
    public static final int login_bg = 2131165655;
    public static final int login_dialog_selector_btn_text = 2131165656;
    /**
     * This starts the longest consecutive run in the class: 78 fields from 2131165657 through
     * 2131165734 at open_vip_select. Within it, value minus 2131165657 equals distance from this
     * line, for example mtrl_checkbox_button at 24.
     */
    public static final int m3_appbar_background = 2131165657;
    public static final int m3_avd_hide_password = 2131165658;
    public static final int m3_avd_show_password = 2131165659;
    public static final int m3_password_eye = 2131165660;
    public static final int m3_popupmenu_background_overlay = 2131165661;
    public static final int m3_radiobutton_ripple = 2131165662;
    public static final int m3_selection_control_ripple = 2131165663;
    public static final int m3_tabs_background = 2131165664;
    public static final int m3_tabs_line_indicator = 2131165665;
    public static final int m3_tabs_rounded_line_indicator = 2131165666;
    public static final int m3_tabs_transparent_background = 2131165667;
    public static final int material_cursor_drawable = 2131165668;
    public static final int material_ic_calendar_black_24dp = 2131165669;
    public static final int material_ic_clear_black_24dp = 2131165670;
    public static final int material_ic_edit_black_24dp = 2131165671;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165672;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165673;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165674;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165675;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165676;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165677;
    public static final int me_login_new_bg = 2131165678;
    public static final int mobile_download_qr_code = 2131165679;
    public static final int mtrl_bottomsheet_drag_handle = 2131165680;
    public static final int mtrl_checkbox_button = 2131165681;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131165682;
    public static final int mtrl_checkbox_button_icon = 2131165683;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131165684;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131165685;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131165686;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165687;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131165688;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165689;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131165690;
    public static final int mtrl_dialog_background = 2131165691;
    public static final int mtrl_dropdown_arrow = 2131165692;
    public static final int mtrl_ic_arrow_drop_down = 2131165693;
    public static final int mtrl_ic_arrow_drop_up = 2131165694;
    public static final int mtrl_ic_cancel = 2131165695;
    public static final int mtrl_ic_check_mark = 2131165696;
    public static final int mtrl_ic_checkbox_checked = 2131165697;
    public static final int mtrl_ic_checkbox_unchecked = 2131165698;
    public static final int mtrl_ic_error = 2131165699;
    public static final int mtrl_ic_indeterminate = 2131165700;
    public static final int mtrl_navigation_bar_item_background = 2131165701;
    public static final int mtrl_popupmenu_background = 2131165702;
    public static final int mtrl_popupmenu_background_overlay = 2131165703;
    public static final int mtrl_switch_thumb = 2131165704;
    public static final int mtrl_switch_thumb_checked = 2131165705;
    public static final int mtrl_switch_thumb_checked_pressed = 2131165706;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131165707;
    public static final int mtrl_switch_thumb_pressed = 2131165708;
    public static final int mtrl_switch_thumb_pressed_checked = 2131165709;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131165710;
    public static final int mtrl_switch_thumb_unchecked = 2131165711;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131165712;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131165713;
    public static final int mtrl_switch_track = 2131165714;
    public static final int mtrl_switch_track_decoration = 2131165715;
    public static final int mtrl_tabs_default_indicator = 2131165716;
    public static final int navigation_empty_icon = 2131165717;
    public static final int next_vip = 2131165718;
    public static final int next_vip_select = 2131165719;
    public static final int notification_action_background = 2131165720;
    public static final int notification_bg = 2131165721;
    public static final int notification_bg_low = 2131165722;
    public static final int notification_bg_low_normal = 2131165723;
    public static final int notification_bg_low_pressed = 2131165724;
    public static final int notification_bg_normal = 2131165725;
    public static final int notification_bg_normal_pressed = 2131165726;
    public static final int notification_icon_background = 2131165727;
    public static final int notification_template_icon_bg = 2131165728;
    public static final int notification_template_icon_low_bg = 2131165729;
    public static final int notification_tile_bg = 2131165730;
    public static final int notify_panel_notification_icon_bg = 2131165731;
    public static final int official_source_fail_bg = 2131165732;
    public static final int open_vip = 2131165733;
    public static final int open_vip_select = 2131165734;
    /**
     * The value steps from 2131165734 to 2131165743, skipping eight numbers.
     */
    public static final int qr_bg = 2131165743;
    public static final int rl_update_app_bg = 2131165744;
    public static final int rl_user_center_top1 = 2131165745;
    /**
     * Skips grow denser in the selected_ and selector_ names: 2131165748 here, then 2131165753,
     * 2131165757 and 2131165765 further down.
     */
    public static final int selected_exchange_vip_lebal = 2131165748;
    public static final int selected_vip_goods_bg = 2131165753;
    public static final int selector_common_button_bg = 2131165757;
    public static final int selector_common_dialog_btn_bg = 2131165758;
    public static final int selector_common_login_button_bg = 2131165759;
    public static final int selector_common_open_vip_tv_button_bg = 2131165760;
    public static final int selector_common_vip_button_bg = 2131165761;
    public static final int selector_left_menu_item_bg = 2131165765;
    public static final int selector_left_menu_item_selected_bg = 2131165766;
    public static final int selector_live_continue_button = 2131165767;
    public static final int selector_login_big_button_bg = 2131165768;
    public static final int selector_login_big_button_new_bg = 2131165769;
    public static final int selector_login_big_button_two_bg = 2131165770;
    public static final int selector_login_input_email_edit_bg = 2131165771;
    public static final int selector_login_input_email_new_edit_bg = 2131165772;
    public static final int selector_menu_bg = 2131165773;
    public static final int selector_more_info_bg = 2131165774;
    public static final int selector_open_vip_button = 2131165775;
    /**
     * The value steps from 2131165775 to 2131165780, leaving four numbers unnamed.
     */
    public static final int selector_sport_classify_bg = 2131165780;
    public static final int selector_sport_item_state_text_bg = 2131165781;
    public static final int selector_sport_video_play_seek_bar_bg = 2131165782;
    public static final int selector_user_item_exchange_icon_bg = 2131165783;
    public static final int selector_user_item_icon_bg = 2131165784;
    public static final int selector_user_setting_exchange_item_bg = 2131165785;
    public static final int selector_user_setting_item_bg = 2131165786;
    public static final int selector_video_decode_item_bg = 2131165787;
    public static final int selector_vip_pay_type_bg = 2131165788;
    /**
     * "self_" sorts after every "selector_" name because 'f' comes after 'e', so this value,
     * 2131165790, is higher than selector_vip_pay_type_bg's 2131165788.
     */
    public static final int self_btn_selector = 2131165790;
    public static final int self_build_source_fail_bg = 2131165791;
    public static final int self_user_btn_selector = 2131165792;
    public static final int shape_back_look_text_bg = 2131165795;
    public static final int shape_common_login_tv_button_bg = 2131165796;
    public static final int shape_common_open_vip_tv_button_bg = 2131165797;
    public static final int shape_item_vip_desc_bg = 2131165800;
    public static final int shape_login_refresh_button_bg = 2131165801;
    public static final int shape_login_step_bg = 2131165802;
    public static final int shape_login_tab_bg = 2131165803;
    public static final int shape_menu_select_bg = 2131165804;
    public static final int shape_more_btn_selector_bg = 2131165805;
    /**
     * The value steps from 2131165805 to 2131165811, with five numbers unnamed.
     */
    public static final int shape_play_normal = 2131165811;
    public static final int shape_red_point = 2131165815;
    public static final int shape_retry_bg = 2131165816;
    public static final int shape_sport_collect_btn_bg = 2131165817;
    public static final int shape_sport_date_item_focused = 2131165818;
    public static final int shape_sport_date_item_new_focused = 2131165819;
    public static final int shape_sport_date_item_no_selected = 2131165820;
    public static final int shape_sport_date_item_selected = 2131165821;
    public static final int shape_sport_filter_mask = 2131165822;
    public static final int shape_sport_live_no_start_text_bg = 2131165823;
    public static final int shape_sport_race_content_item_bg = 2131165824;
    public static final int shape_sport_transparent_mask = 2131165825;
    public static final int shape_sport_video_play_bottom_mask_bg = 2131165826;
    public static final int shape_sport_video_play_top_mask_bg = 2131165827;
    /**
     * The value steps from 2131165827 to 2131165831, skipping three numbers.
     */
    public static final int shape_vip_goods_label_bg = 2131165831;
    public static final int sport_need_vip_bg = 2131165834;
    public static final int star_tele = 2131165835;
    public static final int test_level_drawable = 2131165836;
    public static final int tooltip_frame_dark = 2131165837;
    public static final int tooltip_frame_light = 2131165838;
    public static final int tv_collect_more = 2131165839;
    /**
     * The two names ending in _no and _seelct hold consecutive values, 2131165842 and 2131165843,
     * after two skipped numbers.
     */
    public static final int tv_sport_banner_more_no = 2131165842;
    public static final int tv_sport_banner_more_seelct = 2131165843;
    public static final int tv_sport_type_item_bg = 2131165844;
    public static final int tv_user_login_new = 2131165846;
    public static final int upgrade_btn_selector = 2131165847;
    public static final int vip_goods_bg = 2131165848;
    public static final int vip_goods_selected_bg = 2131165849;
    public static final int vip_goods_top_text_bg = 2131165850;
    public static final int vip_no_login_bg = 2131165851;
    public static final int vip_page_bg = 2131165852;
    public static final int vip_pay_type_selected_bg = 2131165853;
    public static final int vip_top_desc = 2131165854;
    /**
     * Two numbers are skipped here, 2131165855 and then 2131165857 to 2131165858 before the next
     * field.
     */
    public static final int vod_no_vip_mask_bg = 2131165856;
    public static final int vw_sport_details_left_bg = 2131165859;
    /**
     * Highest value in the class, 2131165860, which leaves 16317787 below Integer.MAX_VALUE
     * (2147483647), so every value is a positive int. Across the class, 443 fields sit in a span
     * of 637 numbers, so 194 numbers inside that range have no name here.
     */
    public static final int xupdate_icon_app_update = 2131165860;
}
