/*
 * Gives each drawable resource name a fixed int ID, with one public static final field per name
 * and no methods, initializers or mutable state, so no call order applies. A caller reads a field
 * such as ic_play as a plain int and passes it wherever a @DrawableRes value is expected. The
 * fields are listed in character order of their names, and checked entry by entry, each value is
 * larger than the one above it. So sorting these fields by name or by value gives the same
 * sequence, from abc_ab_share_pack_mtrl_alpha at 2131165224 up to xupdate_icon_app_update at
 * 2131165860.
 */
package com.tv.overseas.hltv.player;

import androidx.annotation.DrawableRes;

/**
 * The class is declared final and has only static members, so it works purely as a namespace:
 * every value is read as R$drawable.name, and nothing needs an instance. Each field is a static
 * final int set to a literal, which makes it a compile-time constant. That lets it serve as a case
 * label in a switch, and javac copies the number itself into every class that reads it.
 */
public final class R$drawable {
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165224;
    @DrawableRes
    public static final int abc_action_bar_item_background_material = 2131165225;
    @DrawableRes
    public static final int abc_btn_borderless_material = 2131165226;
    @DrawableRes
    public static final int abc_btn_check_material = 2131165227;
    @DrawableRes
    public static final int abc_btn_check_material_anim = 2131165228;
    /**
     * Names are ordered by comparing characters, so the suffix _000 comes before _015. The values
     * keep that order: abc_btn_check_to_on_mtrl_000 holds 2131165229 and the _015 entry holds
     * 2131165230, exactly one higher.
     */
    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165229;
    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165230;
    @DrawableRes
    public static final int abc_btn_colored_material = 2131165231;
    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 2131165232;
    @DrawableRes
    public static final int abc_btn_radio_material = 2131165233;
    @DrawableRes
    public static final int abc_btn_radio_material_anim = 2131165234;
    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165235;
    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165236;
    /**
     * The suffixes 00001 and 00012 differ by 11, but the two IDs (2131165237 and 2131165238)
     * differ by 1. The numbers in a name say nothing about its value, so one frame's ID can never
     * be computed from another's by suffix arithmetic.
     */
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165237;
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165238;
    @DrawableRes
    public static final int abc_cab_background_internal_bg = 2131165239;
    @DrawableRes
    public static final int abc_cab_background_top_material = 2131165240;
    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 2131165241;
    @DrawableRes
    public static final int abc_control_background_material = 2131165242;
    @DrawableRes
    public static final int abc_dialog_material_background = 2131165243;
    @DrawableRes
    public static final int abc_edit_text_material = 2131165244;
    /**
     * Because every field here is a compile-time constant, 2131165245 is stored directly in the
     * bytecode of each class that reads abc_ic_back_material. Changing a number in this file only
     * takes effect once every reader is recompiled, and a stale reader keeps using the old value.
     */
    @DrawableRes
    public static final int abc_ic_ab_back_material = 2131165245;
    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165246;
    @DrawableRes
    public static final int abc_ic_clear_material = 2131165247;
    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165248;
    @DrawableRes
    public static final int abc_ic_go_search_api_material = 2131165249;
    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165250;
    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165251;
    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 2131165252;
    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165253;
    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165254;
    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165255;
    @DrawableRes
    public static final int abc_ic_search_api_material = 2131165256;
    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 2131165257;
    @DrawableRes
    public static final int abc_item_background_holo_dark = 2131165258;
    @DrawableRes
    public static final int abc_item_background_holo_light = 2131165259;
    @DrawableRes
    public static final int abc_list_divider_material = 2131165260;
    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 2131165261;
    @DrawableRes
    public static final int abc_list_focused_holo = 2131165262;
    @DrawableRes
    public static final int abc_list_longpressed_holo = 2131165263;
    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 2131165264;
    @DrawableRes
    public static final int abc_list_pressed_holo_light = 2131165265;
    /**
     * The dark variant sorts before the light one because d precedes l, and the values follow: the
     * _holo_dark transition entry is 2131165266 and the _holo_light one is 2131165267. The same
     * dark-then-light pairing holds for the disabled and plain selector entries below.
     */
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 2131165266;
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 2131165267;
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 2131165268;
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 2131165269;
    @DrawableRes
    public static final int abc_list_selector_holo_dark = 2131165270;
    @DrawableRes
    public static final int abc_list_selector_holo_light = 2131165271;
    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165272;
    @DrawableRes
    public static final int abc_popup_background_mtrl_mult = 2131165273;
    @DrawableRes
    public static final int abc_ratingbar_indicator_material = 2131165274;
    @DrawableRes
    public static final int abc_ratingbar_material = 2131165275;
    @DrawableRes
    public static final int abc_ratingbar_small_material = 2131165276;
    @DrawableRes
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165277;
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165278;
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165279;
    @DrawableRes
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165280;
    @DrawableRes
    public static final int abc_scrubber_track_mtrl_alpha = 2131165281;
    @DrawableRes
    public static final int abc_seekbar_thumb_material = 2131165282;
    @DrawableRes
    public static final int abc_seekbar_tick_mark_material = 2131165283;
    @DrawableRes
    public static final int abc_seekbar_track_material = 2131165284;
    @DrawableRes
    public static final int abc_spinner_mtrl_am_alpha = 2131165285;
    @DrawableRes
    public static final int abc_spinner_textfield_background_material = 2131165286;
    @DrawableRes
    public static final int abc_star_black_48dp = 2131165287;
    @DrawableRes
    public static final int abc_star_half_black_48dp = 2131165288;
    @DrawableRes
    public static final int abc_switch_thumb_material = 2131165289;
    @DrawableRes
    public static final int abc_switch_track_mtrl_alpha = 2131165290;
    @DrawableRes
    public static final int abc_tab_indicator_material = 2131165291;
    @DrawableRes
    public static final int abc_tab_indicator_mtrl_alpha = 2131165292;
    @DrawableRes
    public static final int abc_text_cursor_material = 2131165293;
    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl = 2131165294;
    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl = 2131165295;
    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl = 2131165296;
    @DrawableRes
    public static final int abc_textfield_activated_mtrl_alpha = 2131165297;
    @DrawableRes
    public static final int abc_textfield_default_mtrl_alpha = 2131165298;
    @DrawableRes
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165299;
    @DrawableRes
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165300;
    @DrawableRes
    public static final int abc_textfield_search_material = 2131165301;
    /**
     * The step from abc_vector_test (2131165302) to about_logo (2131165303) is 1, but from
     * avd_show_password (2131165305) to bg_focus (2131165317) it is 12. The values between those
     * two are held by no field here, so walking every drawable by incrementing from the first ID
     * would hit numbers that match no name.
     */
    @DrawableRes
    public static final int abc_vector_test = 2131165302;
    @DrawableRes
    public static final int about_logo = 2131165303;
    @DrawableRes
    public static final int avd_hide_password = 2131165304;
    @DrawableRes
    public static final int avd_show_password = 2131165305;
    /**
     * Where one name is a prefix of another, the shorter one sorts first. That gives bg_focus at
     * 2131165317, then bg_focus_selector at 2131165321 and bg_focus_selector_vip at 2131165322,
     * with a step of 4 and then 1.
     */
    @DrawableRes
    public static final int bg_focus = 2131165317;
    @DrawableRes
    public static final int bg_focus_selector = 2131165321;
    @DrawableRes
    public static final int bg_focus_selector_vip = 2131165322;
    @DrawableRes
    public static final int bg_image_default = 2131165323;
    @DrawableRes
    public static final int bg_image_default_new = 2131165324;
    @DrawableRes
    public static final int bg_image_default_new_two = 2131165325;
    /**
     * The three bg_live_channel_ entries hold 2131165333, 2131165334 and 2131165336. Alphabetical
     * focus, normal, vip ordering decides the sequence, and the gap of 2 before vip shows that
     * even names with a shared prefix need not hold adjacent values.
     */
    @DrawableRes
    public static final int bg_live_channel_focus = 2131165333;
    @DrawableRes
    public static final int bg_live_channel_normal = 2131165334;
    @DrawableRes
    public static final int bg_live_channel_vip = 2131165336;
    /**
     * bg_live_seek_bg (2131165338) comes before bg_live_seekbar_process (2131165339) because the
     * underscore sorts before the letter b. A new field must be placed by this same character
     * comparison; otherwise the listing stops matching ascending value order.
     */
    @DrawableRes
    public static final int bg_live_seek_bg = 2131165338;
    @DrawableRes
    public static final int bg_live_seekbar_process = 2131165339;
    @DrawableRes
    public static final int bg_live_seekbar_process_focus = 2131165340;
    @DrawableRes
    public static final int bg_login_header = 2131165342;
    @DrawableRes
    public static final int bg_network_info = 2131165345;
    @DrawableRes
    public static final int bg_no_focus = 2131165348;
    @DrawableRes
    public static final int bg_upgrade = 2131165372;
    @DrawableRes
    public static final int bg_upgrade_bottom = 2131165373;
    @DrawableRes
    public static final int bg_user_contact = 2131165375;
    @DrawableRes
    public static final int bg_vod_float_mask = 2131165376;
    /**
     * bg_white_10_radius_10 sorts ahead of bg_white_radius_10 because the digit 1 precedes the
     * letter r. Their values, 2131165377 and 2131165378, follow that textual order, not any size
     * the digits suggest.
     */
    @DrawableRes
    public static final int bg_white_10_radius_10 = 2131165377;
    @DrawableRes
    public static final int bg_white_radius_10 = 2131165378;
    @DrawableRes
    public static final int bottom_left_shadow_bg = 2131165379;
    /**
     * bottom_shadow_bg (2131165383) follows bottom_left_shadow_bg (2131165379) with a step of 4.
     * bottom_top_shadow_bg comes before bottom_txt_normal because o precedes x, at 2131165384 and
     * 2131165385.
     */
    @DrawableRes
    public static final int bottom_shadow_bg = 2131165383;
    @DrawableRes
    public static final int bottom_top_shadow_bg = 2131165384;
    @DrawableRes
    public static final int bottom_txt_normal = 2131165385;
    /**
     * Each checkbox state and each transition between states has its own ID: 2131165386 through
     * 2131165389 form a run of four distinct values. Code that switches between them must name
     * each field rather than derive one from another.
     */
    @DrawableRes
    public static final int btn_checkbox_checked_mtrl = 2131165386;
    @DrawableRes
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165387;
    @DrawableRes
    public static final int btn_checkbox_unchecked_mtrl = 2131165388;
    @DrawableRes
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165389;
    @DrawableRes
    public static final int btn_radio_off_mtrl = 2131165390;
    @DrawableRes
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165391;
    @DrawableRes
    public static final int btn_radio_on_mtrl = 2131165392;
    @DrawableRes
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165393;
    @DrawableRes
    public static final int common_dialog_selector_btn_text = 2131165394;
    @DrawableRes
    public static final int common_progress_loading = 2131165395;
    @DrawableRes
    public static final int common_round5_withe_bg = 2131165396;
    @DrawableRes
    public static final int core_bg_dialog_feedback = 2131165397;
    /**
     * The design_ entries run from 2131165398 to 2131165402 in steps of 1. design_ic_visibility
     * sorts before design_ic_visibility_off because it is the shorter prefix.
     */
    @DrawableRes
    public static final int design_fab_background = 2131165398;
    @DrawableRes
    public static final int design_ic_visibility = 2131165399;
    @DrawableRes
    public static final int design_ic_visibility_off = 2131165400;
    @DrawableRes
    public static final int design_password_eye = 2131165401;
    @DrawableRes
    public static final int design_snackbar_background = 2131165402;
    /**
     * The step from exchange_vip_btn_bg (2131165405) to gfx_bgl (2131165407) is 2, and again to
     * gifts_jf_bg (2131165409). gfx precedes gifts because f sorts before i, regardless of the
     * values in between.
     */
    @DrawableRes
    public static final int exchange_vip_btn_bg = 2131165405;
    @DrawableRes
    public static final int gfx_bgl = 2131165407;
    @DrawableRes
    public static final int gifts_jf_bg = 2131165409;
    /**
     * The underscore sorts before the letter o, so every ic_ entry comes ahead of every icon_
     * entry. The ic_ block ends at ic_vod_tips (2131165554), and icon_arrow_focus follows at
     * 2131165555.
     */
    @DrawableRes
    public static final int ic_arrow_back_black_24 = 2131165413;
    @DrawableRes
    public static final int ic_clear_black_24 = 2131165414;
    @DrawableRes
    public static final int ic_clock_black_24dp = 2131165415;
    @DrawableRes
    public static final int ic_collection_empty = 2131165419;
    @DrawableRes
    public static final int ic_common_item_selected = 2131165420;
    @DrawableRes
    public static final int ic_common_qr_code_load_error = 2131165421;
    @DrawableRes
    public static final int ic_default_head_normal = 2131165422;
    @DrawableRes
    public static final int ic_default_vertical = 2131165423;
    @DrawableRes
    public static final int ic_dialog_menu_item_more = 2131165424;
    @DrawableRes
    public static final int ic_exchange_vip_success = 2131165425;
    @DrawableRes
    public static final int ic_feedback = 2131165429;
    @DrawableRes
    public static final int ic_finger = 2131165433;
    /**
     * The four ic_float_collect_ entries sort as focus, focus_selected, normal, selected, because
     * a name that prefixes another sorts first. Their values run 2131165434 to 2131165437 in steps
     * of 1.
     */
    @DrawableRes
    public static final int ic_float_collect_focus = 2131165434;
    @DrawableRes
    public static final int ic_float_collect_focus_selected = 2131165435;
    @DrawableRes
    public static final int ic_float_collect_normal = 2131165436;
    @DrawableRes
    public static final int ic_float_collect_selected = 2131165437;
    @DrawableRes
    public static final int ic_float_fast_episode_focus = 2131165438;
    @DrawableRes
    public static final int ic_float_fast_episode_normal = 2131165439;
    @DrawableRes
    public static final int ic_float_fast_episode_selected = 2131165440;
    @DrawableRes
    public static final int ic_float_play_focus = 2131165441;
    @DrawableRes
    public static final int ic_float_play_normal = 2131165442;
    @DrawableRes
    public static final int ic_goods_chose = 2131165443;
    @DrawableRes
    public static final int ic_guide_mobile = 2131165444;
    @DrawableRes
    public static final int ic_head_empty_default = 2131165445;
    @DrawableRes
    public static final int ic_horizontal_placeholder = 2131165449;
    @DrawableRes
    public static final int ic_jifen = 2131165450;
    @DrawableRes
    public static final int ic_keyboard_black_24dp = 2131165451;
    @DrawableRes
    public static final int ic_live_continue_btn_focus = 2131165455;
    @DrawableRes
    public static final int ic_live_continue_btn_normal = 2131165456;
    /**
     * ic_m3_chip_check (2131165461) is 5 above ic_live_continue_btn_normal (2131165456). The m3
     * names sort before ic_more_ because the digit 3 precedes the letter o.
     */
    @DrawableRes
    public static final int ic_m3_chip_check = 2131165461;
    @DrawableRes
    public static final int ic_m3_chip_checked_circle = 2131165462;
    @DrawableRes
    public static final int ic_m3_chip_close = 2131165463;
    @DrawableRes
    public static final int ic_more_focus = 2131165464;
    @DrawableRes
    public static final int ic_more_normal = 2131165465;
    /**
     * ic_mtrl_checked_circle (2131165466) precedes ic_mtrl_chip_checked_black (2131165467). After
     * the shared "ch", e sorts before i, so a longer name can still come first.
     */
    @DrawableRes
    public static final int ic_mtrl_checked_circle = 2131165466;
    @DrawableRes
    public static final int ic_mtrl_chip_checked_black = 2131165467;
    @DrawableRes
    public static final int ic_mtrl_chip_checked_circle = 2131165468;
    @DrawableRes
    public static final int ic_mtrl_chip_close_circle = 2131165469;
    @DrawableRes
    public static final int ic_network_page = 2131165470;
    @DrawableRes
    public static final int ic_no_data = 2131165471;
    @DrawableRes
    public static final int ic_no_pic = 2131165472;
    @DrawableRes
    public static final int ic_open_vip_btn_bg = 2131165473;
    @DrawableRes
    public static final int ic_open_vip_btn_focus_bg = 2131165474;
    /**
     * ic_pause (2131165475) comes before the ic_pay_ entries because u sorts before y. The pay
     * type entries then pair desc before tab for each number, 2131165476 through 2131165479.
     */
    @DrawableRes
    public static final int ic_pause = 2131165475;
    @DrawableRes
    public static final int ic_pay_type1_desc = 2131165476;
    @DrawableRes
    public static final int ic_pay_type1_tab = 2131165477;
    @DrawableRes
    public static final int ic_pay_type2_desc = 2131165478;
    @DrawableRes
    public static final int ic_pay_type2_tab = 2131165479;
    /**
     * ic_play (2131165480), ic_play_btn (2131165482) and ic_player_need_vip_desc (2131165484) step
     * by 2 each time. ic_play_btn sorts before ic_player_ because the underscore precedes e.
     */
    @DrawableRes
    public static final int ic_play = 2131165480;
    @DrawableRes
    public static final int ic_play_btn = 2131165482;
    @DrawableRes
    public static final int ic_player_need_vip_desc = 2131165484;
    @DrawableRes
    public static final int ic_point_down = 2131165485;
    @DrawableRes
    public static final int ic_search_black_24 = 2131165488;
    /**
     * ic_seek_logo (2131165497) is 9 above ic_search_black_24 (2131165488), and ic_selected_focus
     * follows at 2131165498. sea, see, sel is the character order that fixes this sequence.
     */
    @DrawableRes
    public static final int ic_seek_logo = 2131165497;
    @DrawableRes
    public static final int ic_selected_focus = 2131165498;
    @DrawableRes
    public static final int ic_selected_normal = 2131165499;
    @DrawableRes
    public static final int ic_setting_about = 2131165502;
    @DrawableRes
    public static final int ic_setting_arrow = 2131165503;
    @DrawableRes
    public static final int ic_setting_boot_start = 2131165504;
    @DrawableRes
    public static final int ic_setting_live_self_build = 2131165505;
    @DrawableRes
    public static final int ic_setting_log = 2131165506;
    @DrawableRes
    public static final int ic_setting_mobile_download = 2131165507;
    @DrawableRes
    public static final int ic_setting_network = 2131165508;
    /**
     * ic_setting_update (2131165509) and ic_setting_update_tip_bg (2131165510) are adjacent
     * because the shorter name is a prefix of the longer. The ic_setting_ run covers 2131165502 to
     * 2131165510 with no gaps.
     */
    @DrawableRes
    public static final int ic_setting_update = 2131165509;
    @DrawableRes
    public static final int ic_setting_update_tip_bg = 2131165510;
    @DrawableRes
    public static final int ic_switch_pay_type_tips = 2131165518;
    @DrawableRes
    public static final int ic_to_pause = 2131165520;
    @DrawableRes
    public static final int ic_to_play = 2131165521;
    /**
     * The ten ic_user_setting_ entries, from about to upgrade, hold the ten consecutive values
     * 2131165524 through 2131165533. That density is specific to this run, not a rule for the
     * whole class.
     */
    @DrawableRes
    public static final int ic_user_setting_about = 2131165524;
    @DrawableRes
    public static final int ic_user_setting_collect = 2131165525;
    @DrawableRes
    public static final int ic_user_setting_contact = 2131165526;
    @DrawableRes
    public static final int ic_user_setting_decode = 2131165527;
    @DrawableRes
    public static final int ic_user_setting_login = 2131165528;
    @DrawableRes
    public static final int ic_user_setting_mobile_download = 2131165529;
    @DrawableRes
    public static final int ic_user_setting_network = 2131165530;
    @DrawableRes
    public static final int ic_user_setting_power_start = 2131165531;
    @DrawableRes
    public static final int ic_user_setting_report = 2131165532;
    @DrawableRes
    public static final int ic_user_setting_upgrade = 2131165533;
    @DrawableRes
    public static final int ic_vertical_placeholder = 2131165534;
    @DrawableRes
    public static final int ic_video_top_normal_line_tips = 2131165535;
    @DrawableRes
    public static final int ic_vip_btn_icon = 2131165536;
    @DrawableRes
    public static final int ic_vip_zhuanshi = 2131165539;
    /**
     * The fourteen ic_vod_play_control_ entries hold consecutive values from 2131165540 to
     * 2131165553. Each base name comes before its _focus, _selected or _white variants because the
     * shorter prefix sorts first.
     */
    @DrawableRes
    public static final int ic_vod_play_control_collect = 2131165540;
    @DrawableRes
    public static final int ic_vod_play_control_collect_focus = 2131165541;
    @DrawableRes
    public static final int ic_vod_play_control_collect_selected = 2131165542;
    @DrawableRes
    public static final int ic_vod_play_control_collect_white = 2131165543;
    @DrawableRes
    public static final int ic_vod_play_control_decode_white = 2131165544;
    @DrawableRes
    public static final int ic_vod_play_control_feedback = 2131165545;
    @DrawableRes
    public static final int ic_vod_play_control_feedback_focus = 2131165546;
    @DrawableRes
    public static final int ic_vod_play_control_feedback_white = 2131165547;
    @DrawableRes
    public static final int ic_vod_play_control_line = 2131165548;
    @DrawableRes
    public static final int ic_vod_play_control_line_focus = 2131165549;
    @DrawableRes
    public static final int ic_vod_play_control_quality = 2131165550;
    @DrawableRes
    public static final int ic_vod_play_control_quality_white = 2131165551;
    @DrawableRes
    public static final int ic_vod_play_control_speed = 2131165552;
    @DrawableRes
    public static final int ic_vod_play_control_speed_focus = 2131165553;
    @DrawableRes
    public static final int ic_vod_tips = 2131165554;
    @DrawableRes
    public static final int icon_arrow_focus = 2131165555;
    @DrawableRes
    public static final int icon_arrow_normal = 2131165556;
    @DrawableRes
    public static final int icon_episode_select = 2131165557;
    /**
     * icon_episode_select (2131165557) and icon_exispode_select (2131165558) are two separate
     * fields with adjacent values. The names are ordered by p versus x, and each must be
     * referenced by its exact spelling.
     */
    @DrawableRes
    public static final int icon_exispode_select = 2131165558;
    @DrawableRes
    public static final int icon_home_banner_gj = 2131165561;
    @DrawableRes
    public static final int icon_home_fit_left = 2131165562;
    @DrawableRes
    public static final int icon_home_recomd_bg = 2131165563;
    @DrawableRes
    public static final int icon_mine_head_bg = 2131165566;
    @DrawableRes
    public static final int icon_pay_paypal_new = 2131165568;
    @DrawableRes
    public static final int icon_pay_wx = 2131165569;
    @DrawableRes
    public static final int icon_pay_zhifubao = 2131165570;
    @DrawableRes
    public static final int icon_seek_top = 2131165571;
    /**
     * The icon_update_bg_ entries sort by letters, not by the numbers the words name: one
     * (2131165582), three (2131165583), two (2131165584). Code must not assume the second image
     * holds the middle value.
     */
    @DrawableRes
    public static final int icon_update_bg_one = 2131165582;
    @DrawableRes
    public static final int icon_update_bg_three = 2131165583;
    @DrawableRes
    public static final int icon_update_bg_two = 2131165584;
    @DrawableRes
    public static final int icon_update_top_bg = 2131165585;
    /**
     * Where a base name and its _select partner both appear, such as app, constant, logout, net,
     * on, player, rz, update and ys, the partner's value is one higher: icon_user_app is
     * 2131165586 and icon_user_app_select is 2131165587. This is an outcome of sorting, not a
     * contract: icon_user_center_select at 2131165588 has no unsuffixed partner here.
     */
    @DrawableRes
    public static final int icon_user_app = 2131165586;
    @DrawableRes
    public static final int icon_user_app_select = 2131165587;
    @DrawableRes
    public static final int icon_user_center_select = 2131165588;
    @DrawableRes
    public static final int icon_user_center_vip_info = 2131165589;
    @DrawableRes
    public static final int icon_user_constant = 2131165590;
    @DrawableRes
    public static final int icon_user_constant_select = 2131165591;
    @DrawableRes
    public static final int icon_user_logout = 2131165592;
    @DrawableRes
    public static final int icon_user_logout_select = 2131165593;
    @DrawableRes
    public static final int icon_user_net = 2131165594;
    @DrawableRes
    public static final int icon_user_net_select = 2131165595;
    @DrawableRes
    public static final int icon_user_on = 2131165596;
    @DrawableRes
    public static final int icon_user_on_select = 2131165597;
    @DrawableRes
    public static final int icon_user_player = 2131165598;
    @DrawableRes
    public static final int icon_user_player_select = 2131165599;
    @DrawableRes
    public static final int icon_user_rz = 2131165600;
    @DrawableRes
    public static final int icon_user_rz_select = 2131165601;
    @DrawableRes
    public static final int icon_user_update = 2131165602;
    @DrawableRes
    public static final int icon_user_update_select = 2131165603;
    @DrawableRes
    public static final int icon_user_ys = 2131165604;
    @DrawableRes
    public static final int icon_user_ys_select = 2131165605;
    @DrawableRes
    public static final int img_scan_line = 2131165606;
    @DrawableRes
    public static final int jf_detail_bottom_bg = 2131165614;
    /**
     * lb_action_bg (2131165619) is 5 above jf_detail_bottom_bg (2131165614). The fifteen lb_ic_
     * entries that follow hold the consecutive values 2131165621 through 2131165635.
     */
    @DrawableRes
    public static final int lb_action_bg = 2131165619;
    @DrawableRes
    public static final int lb_card_foreground = 2131165620;
    @DrawableRes
    public static final int lb_ic_cc = 2131165621;
    @DrawableRes
    public static final int lb_ic_fast_forward = 2131165622;
    @DrawableRes
    public static final int lb_ic_fast_rewind = 2131165623;
    @DrawableRes
    public static final int lb_ic_hq = 2131165624;
    @DrawableRes
    public static final int lb_ic_loop = 2131165625;
    @DrawableRes
    public static final int lb_ic_loop_one = 2131165626;
    @DrawableRes
    public static final int lb_ic_pause = 2131165627;
    @DrawableRes
    public static final int lb_ic_play = 2131165628;
    @DrawableRes
    public static final int lb_ic_shuffle = 2131165629;
    @DrawableRes
    public static final int lb_ic_skip_next = 2131165630;
    @DrawableRes
    public static final int lb_ic_skip_previous = 2131165631;
    @DrawableRes
    public static final int lb_ic_thumb_down = 2131165632;
    @DrawableRes
    public static final int lb_ic_thumb_down_outline = 2131165633;
    @DrawableRes
    public static final int lb_ic_thumb_up = 2131165634;
    @DrawableRes
    public static final int lb_ic_thumb_up_outline = 2131165635;
    /**
     * light (2131165636) falls between the lb_ and live_ entries, because b sorts before i and
     * then g sorts before v.
     */
    @DrawableRes
    public static final int light = 2131165636;
    @DrawableRes
    public static final int live_activity_need_vip_bg = 2131165637;
    @DrawableRes
    public static final int live_fragment_no_vip_bg = 2131165640;
    /**
     * loading_style (2131165653) is 13 above live_fragment_no_vip_bg (2131165640). That is the
     * widest single step among the values from the lb_ entries through me_login_new_bg.
     */
    @DrawableRes
    public static final int loading_style = 2131165653;
    @DrawableRes
    public static final int loading_white = 2131165654;
    @DrawableRes
    public static final int login_bg = 2131165655;
    @DrawableRes
    public static final int login_dialog_selector_btn_text = 2131165656;
    /**
     * The m3_ entries come ahead of material_ because the digit 3 sorts before a. The eleven m3_
     * values run from 2131165657 to 2131165667, and material_cursor_drawable continues at
     * 2131165668.
     */
    @DrawableRes
    public static final int m3_appbar_background = 2131165657;
    @DrawableRes
    public static final int m3_avd_hide_password = 2131165658;
    @DrawableRes
    public static final int m3_avd_show_password = 2131165659;
    @DrawableRes
    public static final int m3_password_eye = 2131165660;
    @DrawableRes
    public static final int m3_popupmenu_background_overlay = 2131165661;
    @DrawableRes
    public static final int m3_radiobutton_ripple = 2131165662;
    @DrawableRes
    public static final int m3_selection_control_ripple = 2131165663;
    @DrawableRes
    public static final int m3_tabs_background = 2131165664;
    @DrawableRes
    public static final int m3_tabs_line_indicator = 2131165665;
    @DrawableRes
    public static final int m3_tabs_rounded_line_indicator = 2131165666;
    @DrawableRes
    public static final int m3_tabs_transparent_background = 2131165667;
    /**
     * The ten material_ entries hold 2131165668 through 2131165677. me_login_new_bg follows at
     * 2131165678 because a sorts before e in the second character.
     */
    @DrawableRes
    public static final int material_cursor_drawable = 2131165668;
    @DrawableRes
    public static final int material_ic_calendar_black_24dp = 2131165669;
    @DrawableRes
    public static final int material_ic_clear_black_24dp = 2131165670;
    @DrawableRes
    public static final int material_ic_edit_black_24dp = 2131165671;
    @DrawableRes
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165672;
    @DrawableRes
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165673;
    @DrawableRes
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165674;
    @DrawableRes
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165675;
    @DrawableRes
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165676;
    @DrawableRes
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165677;
    @DrawableRes
    public static final int me_login_new_bg = 2131165678;
    @DrawableRes
    public static final int mobile_download_qr_code = 2131165679;
    @DrawableRes
    public static final int mtrl_bottomsheet_drag_handle = 2131165680;
    /**
     * The mtrl_checkbox_button_icon_ entries sort between mtrl_checkbox_button_checked_unchecked
     * and mtrl_checkbox_button_unchecked_checked, because i falls between c and u. Even so, all
     * ten values from 2131165681 to 2131165690 stay consecutive.
     */
    @DrawableRes
    public static final int mtrl_checkbox_button = 2131165681;
    @DrawableRes
    public static final int mtrl_checkbox_button_checked_unchecked = 2131165682;
    @DrawableRes
    public static final int mtrl_checkbox_button_icon = 2131165683;
    @DrawableRes
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131165684;
    @DrawableRes
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131165685;
    @DrawableRes
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131165686;
    @DrawableRes
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165687;
    @DrawableRes
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131165688;
    @DrawableRes
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165689;
    @DrawableRes
    public static final int mtrl_checkbox_button_unchecked_checked = 2131165690;
    @DrawableRes
    public static final int mtrl_dialog_background = 2131165691;
    @DrawableRes
    public static final int mtrl_dropdown_arrow = 2131165692;
    @DrawableRes
    public static final int mtrl_ic_arrow_drop_down = 2131165693;
    @DrawableRes
    public static final int mtrl_ic_arrow_drop_up = 2131165694;
    @DrawableRes
    public static final int mtrl_ic_cancel = 2131165695;
    @DrawableRes
    public static final int mtrl_ic_check_mark = 2131165696;
    @DrawableRes
    public static final int mtrl_ic_checkbox_checked = 2131165697;
    @DrawableRes
    public static final int mtrl_ic_checkbox_unchecked = 2131165698;
    @DrawableRes
    public static final int mtrl_ic_error = 2131165699;
    @DrawableRes
    public static final int mtrl_ic_indeterminate = 2131165700;
    @DrawableRes
    public static final int mtrl_navigation_bar_item_background = 2131165701;
    @DrawableRes
    public static final int mtrl_popupmenu_background = 2131165702;
    @DrawableRes
    public static final int mtrl_popupmenu_background_overlay = 2131165703;
    /**
     * Each pressed and checked combination of the switch thumb has its own ID, in both word
     * orders. For example, mtrl_switch_thumb_checked_pressed is 2131165706 and
     * mtrl_switch_thumb_pressed_checked is 2131165709, so the two names are not interchangeable.
     */
    @DrawableRes
    public static final int mtrl_switch_thumb = 2131165704;
    @DrawableRes
    public static final int mtrl_switch_thumb_checked = 2131165705;
    @DrawableRes
    public static final int mtrl_switch_thumb_checked_pressed = 2131165706;
    @DrawableRes
    public static final int mtrl_switch_thumb_checked_unchecked = 2131165707;
    @DrawableRes
    public static final int mtrl_switch_thumb_pressed = 2131165708;
    @DrawableRes
    public static final int mtrl_switch_thumb_pressed_checked = 2131165709;
    @DrawableRes
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131165710;
    @DrawableRes
    public static final int mtrl_switch_thumb_unchecked = 2131165711;
    @DrawableRes
    public static final int mtrl_switch_thumb_unchecked_checked = 2131165712;
    @DrawableRes
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131165713;
    @DrawableRes
    public static final int mtrl_switch_track = 2131165714;
    @DrawableRes
    public static final int mtrl_switch_track_decoration = 2131165715;
    @DrawableRes
    public static final int mtrl_tabs_default_indicator = 2131165716;
    @DrawableRes
    public static final int navigation_empty_icon = 2131165717;
    @DrawableRes
    public static final int next_vip = 2131165718;
    @DrawableRes
    public static final int next_vip_select = 2131165719;
    /**
     * The eleven notification_ entries run from 2131165720 to 2131165730.
     * notify_panel_notification_icon_bg follows at 2131165731 because notifi sorts before notify.
     */
    @DrawableRes
    public static final int notification_action_background = 2131165720;
    @DrawableRes
    public static final int notification_bg = 2131165721;
    @DrawableRes
    public static final int notification_bg_low = 2131165722;
    @DrawableRes
    public static final int notification_bg_low_normal = 2131165723;
    @DrawableRes
    public static final int notification_bg_low_pressed = 2131165724;
    @DrawableRes
    public static final int notification_bg_normal = 2131165725;
    @DrawableRes
    public static final int notification_bg_normal_pressed = 2131165726;
    @DrawableRes
    public static final int notification_icon_background = 2131165727;
    @DrawableRes
    public static final int notification_template_icon_bg = 2131165728;
    @DrawableRes
    public static final int notification_template_icon_low_bg = 2131165729;
    @DrawableRes
    public static final int notification_tile_bg = 2131165730;
    @DrawableRes
    public static final int notify_panel_notification_icon_bg = 2131165731;
    @DrawableRes
    public static final int official_source_fail_bg = 2131165732;
    @DrawableRes
    public static final int open_vip = 2131165733;
    @DrawableRes
    public static final int open_vip_select = 2131165734;
    /**
     * qr_bg (2131165743) is 9 above open_vip_select (2131165734), and rl_update_app_bg follows at
     * 2131165744.
     */
    @DrawableRes
    public static final int qr_bg = 2131165743;
    @DrawableRes
    public static final int rl_update_app_bg = 2131165744;
    @DrawableRes
    public static final int rl_user_center_top1 = 2131165745;
    /**
     * The selected_ entries sort before selector_ because e precedes o. The last selected_ value,
     * 2131165753, is 4 below the first selector_ value, 2131165757.
     */
    @DrawableRes
    public static final int selected_exchange_vip_lebal = 2131165748;
    @DrawableRes
    public static final int selected_video_float_collect_btn = 2131165749;
    @DrawableRes
    public static final int selected_video_float_fast_episode_item = 2131165750;
    @DrawableRes
    public static final int selected_video_float_playbtn = 2131165751;
    @DrawableRes
    public static final int selected_video_play_pause_btn = 2131165752;
    @DrawableRes
    public static final int selected_vip_goods_bg = 2131165753;
    @DrawableRes
    public static final int selector_common_button_bg = 2131165757;
    @DrawableRes
    public static final int selector_common_dialog_btn_bg = 2131165758;
    @DrawableRes
    public static final int selector_common_login_button_bg = 2131165759;
    @DrawableRes
    public static final int selector_common_open_vip_tv_button_bg = 2131165760;
    @DrawableRes
    public static final int selector_common_vip_button_bg = 2131165761;
    @DrawableRes
    public static final int selector_left_menu_item_bg = 2131165765;
    @DrawableRes
    public static final int selector_left_menu_item_selected_bg = 2131165766;
    @DrawableRes
    public static final int selector_live_continue_button = 2131165767;
    /**
     * The three selector_login_big_button_ entries sort as plain bg, new_bg, then two_bg, because
     * n precedes t. Their values are 2131165768, 2131165769 and 2131165770.
     */
    @DrawableRes
    public static final int selector_login_big_button_bg = 2131165768;
    @DrawableRes
    public static final int selector_login_big_button_new_bg = 2131165769;
    @DrawableRes
    public static final int selector_login_big_button_two_bg = 2131165770;
    @DrawableRes
    public static final int selector_login_input_email_edit_bg = 2131165771;
    @DrawableRes
    public static final int selector_login_input_email_new_edit_bg = 2131165772;
    @DrawableRes
    public static final int selector_menu_bg = 2131165773;
    @DrawableRes
    public static final int selector_more_info_bg = 2131165774;
    @DrawableRes
    public static final int selector_open_vip_button = 2131165775;
    /**
     * selector_user_item_exchange_icon_bg (2131165783) is 8 above selector_open_vip_button
     * (2131165775). The four selector_user_ entries then run consecutively to 2131165786.
     */
    @DrawableRes
    public static final int selector_user_item_exchange_icon_bg = 2131165783;
    @DrawableRes
    public static final int selector_user_item_icon_bg = 2131165784;
    @DrawableRes
    public static final int selector_user_setting_exchange_item_bg = 2131165785;
    @DrawableRes
    public static final int selector_user_setting_item_bg = 2131165786;
    @DrawableRes
    public static final int selector_video_decode_item_bg = 2131165787;
    @DrawableRes
    public static final int selector_vip_pay_type_bg = 2131165788;
    @DrawableRes
    public static final int selector_vod_open_vip_btn_bg = 2131165789;
    /**
     * self_ entries follow every selector_ entry because sele sorts before self. self_btn_selector
     * comes before self_build_source_fail_bg because t precedes u, at 2131165790 and 2131165791.
     */
    @DrawableRes
    public static final int self_btn_selector = 2131165790;
    @DrawableRes
    public static final int self_build_source_fail_bg = 2131165791;
    @DrawableRes
    public static final int self_user_btn_selector = 2131165792;
    @DrawableRes
    public static final int shape_common_login_tv_button_bg = 2131165796;
    @DrawableRes
    public static final int shape_common_open_vip_tv_button_bg = 2131165797;
    @DrawableRes
    public static final int shape_float_episode_focus = 2131165798;
    @DrawableRes
    public static final int shape_float_episode_selected = 2131165799;
    @DrawableRes
    public static final int shape_item_vip_desc_bg = 2131165800;
    @DrawableRes
    public static final int shape_login_refresh_button_bg = 2131165801;
    @DrawableRes
    public static final int shape_login_step_bg = 2131165802;
    @DrawableRes
    public static final int shape_login_tab_bg = 2131165803;
    @DrawableRes
    public static final int shape_menu_select_bg = 2131165804;
    @DrawableRes
    public static final int shape_more_btn_selector_bg = 2131165805;
    @DrawableRes
    public static final int shape_open_vip_button_bg = 2131165807;
    /**
     * shape_play_normal (2131165811) is 4 above shape_open_vip_button_bg (2131165807).
     * shape_video_play_bottom_mask_bg later jumps to 2131165828, 12 above shape_retry_bg at
     * 2131165816.
     */
    @DrawableRes
    public static final int shape_play_normal = 2131165811;
    @DrawableRes
    public static final int shape_qiupian_button_bg = 2131165814;
    @DrawableRes
    public static final int shape_retry_bg = 2131165816;
    @DrawableRes
    public static final int shape_video_play_bottom_mask_bg = 2131165828;
    @DrawableRes
    public static final int shape_video_top_mask = 2131165829;
    @DrawableRes
    public static final int shape_video_top_normal_line_tips_bg = 2131165830;
    @DrawableRes
    public static final int shape_vip_goods_label_bg = 2131165831;
    @DrawableRes
    public static final int shape_vod_open_vip_view_bg = 2131165832;
    @DrawableRes
    public static final int shape_vod_switch_source_tips_bg = 2131165833;
    @DrawableRes
    public static final int star_tele = 2131165835;
    @DrawableRes
    public static final int test_level_drawable = 2131165836;
    /**
     * tooltip_frame_dark (2131165837) comes before tooltip_frame_light (2131165838), with d before
     * l as in the abc_ list entries.
     */
    @DrawableRes
    public static final int tooltip_frame_dark = 2131165837;
    @DrawableRes
    public static final int tooltip_frame_light = 2131165838;
    /**
     * tv_collect_more (2131165839) and tv_user_login_new (2131165846) differ by 7. Names that
     * share a prefix can hold far-apart values, so the prefix says nothing about the distance.
     */
    @DrawableRes
    public static final int tv_collect_more = 2131165839;
    @DrawableRes
    public static final int tv_user_login_new = 2131165846;
    @DrawableRes
    public static final int upgrade_btn_selector = 2131165847;
    /**
     * The three vip_goods_ entries hold 2131165848, 2131165849 and 2131165850. Plain bg sorts
     * before selected_bg, which sorts before top_text_bg.
     */
    @DrawableRes
    public static final int vip_goods_bg = 2131165848;
    @DrawableRes
    public static final int vip_goods_selected_bg = 2131165849;
    @DrawableRes
    public static final int vip_goods_top_text_bg = 2131165850;
    @DrawableRes
    public static final int vip_no_login_bg = 2131165851;
    @DrawableRes
    public static final int vip_page_bg = 2131165852;
    @DrawableRes
    public static final int vip_pay_type_selected_bg = 2131165853;
    @DrawableRes
    public static final int vip_top_desc = 2131165854;
    @DrawableRes
    public static final int vod_bg_continue_button = 2131165855;
    @DrawableRes
    public static final int vod_no_vip_mask_bg = 2131165856;
    @DrawableRes
    public static final int vod_presenter_play_control_item_button_bg = 2131165857;
    @DrawableRes
    public static final int vod_presenter_play_control_item_episode_bg = 2131165858;
    /**
     * xupdate_icon_app_update holds 2131165860, the largest value and the last field here. Any new
     * name that sorts after it by character order belongs below it to keep names and values in
     * matching order.
     */
    @DrawableRes
    public static final int xupdate_icon_app_update = 2131165860;
}
