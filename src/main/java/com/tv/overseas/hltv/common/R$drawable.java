/*
 * Maps each drawable resource name to the int ID that Android lookups such as
 * Resources.getDrawable or ContextCompat.getDrawable accept, so code can ask for an image, shape,
 * selector or animated vector by a checked constant rather than by a string. The class holds only
 * static final int fields, with no methods or mutable state, so there is no call order to keep.
 * Each value follows Android's 0xPPTTEEEE resource ID layout. Every value here lies between
 * 0x7F070000 and 0x7F07FFFF, so all of them share package byte 0x7F and type byte 0x07.
 */
package com.tv.overseas.hltv.common;

/**
 * Declared final so nothing can subclass it. Each field is a compile-time constant, and javac
 * copies its number into every class that reads it. A class compiled against an older set of
 * numbers keeps those numbers until it is recompiled, so code that refers to these IDs has to be
 * rebuilt together with this class.
 */
public final class R$drawable {
    /**
     * Worked decode: 2131165224 is 0x7F070028, which is package 0x7F, type 0x07 and entry 0x0028,
     * or 40. Subtracting 2131165184 (0x7F070000) from any value in this class gives its entry
     * index in the same way, so this first field sits at entry 40, not at entry 0.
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
    /**
     * The digits at the end of a name, such as 00001 and 00012, are only part of the name. The two
     * IDs, 2131165237 and 2131165238, are simply consecutive, so nothing in the suffix can be
     * recovered from the number or used to compute it.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165237;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165238;
    public static final int abc_cab_background_internal_bg = 2131165239;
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
    /**
     * Fields appear in alphabetical order of name, and their values rise with them throughout the
     * class; for example, the dark variant here is 2131165258 and the light one 2131165259. A
     * number seen in a log therefore falls between the values of its alphabetical neighbours,
     * which makes it quick to match to a name.
     */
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
     * Values are not contiguous: abc_vector_test is 2131165302 (entry 118) and this field is
     * 2131165304 (entry 120), so no field here holds 2131165303. Code must not step from one ID to
     * the next by adding 1, or assume a fixed count of IDs between two names.
     */
    public static final int avd_hide_password = 2131165304;
    public static final int avd_show_password = 2131165305;
    /**
     * A larger jump: avd_show_password is entry 121 and bg_focus is entry 133, so eleven indexes
     * in between have no field in this class.
     */
    public static final int bg_focus = 2131165317;
    public static final int bg_focus_selector = 2131165321;
    public static final int bg_focus_selector_vip = 2131165322;
    /**
     * None of these values is 0, which Android reserves as Resources.ID_NULL to mean no resource.
     * An int slot meant to hold one of these IDs can therefore use 0 for unset without clashing
     * with any drawable listed here.
     */
    public static final int bg_image_default = 2131165323;
    public static final int bg_live_channel_focus = 2131165333;
    public static final int bg_live_channel_normal = 2131165334;
    public static final int bg_live_channel_vip = 2131165336;
    public static final int bg_live_seek_bg = 2131165338;
    public static final int bg_live_seekbar_process = 2131165339;
    public static final int bg_live_seekbar_process_focus = 2131165340;
    public static final int bg_network_info = 2131165345;
    public static final int bg_no_focus = 2131165348;
    public static final int bg_upgrade = 2131165372;
    public static final int bg_upgrade_bottom = 2131165373;
    /**
     * Reading a field never needs this class to be loaded or initialized first, because each
     * constant is inlined where it is used; there is no start-up order to respect.
     */
    public static final int bg_white_10_radius_10 = 2131165377;
    public static final int bg_white_radius_10 = 2131165378;
    public static final int bottom_left_shadow_bg = 2131165379;
    public static final int bottom_shadow_bg = 2131165383;
    public static final int bottom_top_shadow_bg = 2131165384;
    public static final int bottom_txt_normal = 2131165385;
    /**
     * Paired states, such as the checked form (2131165386) and the unchecked form (2131165388),
     * sit one apart only because of the sort order. Code that switches between states must name
     * both constants rather than offset one from the other.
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
    public static final int gfx_bgl = 2131165407;
    public static final int ic_arrow_back_black_24 = 2131165413;
    public static final int ic_clear_black_24 = 2131165414;
    public static final int ic_clock_black_24dp = 2131165415;
    public static final int ic_collection_empty = 2131165419;
    public static final int ic_common_item_selected = 2131165420;
    public static final int ic_default_vertical = 2131165423;
    public static final int ic_dialog_menu_item_more = 2131165424;
    /**
     * Jumps can be large: ic_dialog_menu_item_more is entry 240 and this field is entry 265.
     */
    public static final int ic_horizontal_placeholder = 2131165449;
    public static final int ic_keyboard_black_24dp = 2131165451;
    public static final int ic_live_continue_btn_focus = 2131165455;
    public static final int ic_live_continue_btn_normal = 2131165456;
    public static final int ic_m3_chip_check = 2131165461;
    public static final int ic_m3_chip_checked_circle = 2131165462;
    public static final int ic_m3_chip_close = 2131165463;
    public static final int ic_more_focus = 2131165464;
    public static final int ic_more_normal = 2131165465;
    public static final int ic_mtrl_checked_circle = 2131165466;
    public static final int ic_mtrl_chip_checked_black = 2131165467;
    public static final int ic_mtrl_chip_checked_circle = 2131165468;
    public static final int ic_mtrl_chip_close_circle = 2131165469;
    public static final int ic_no_data = 2131165471;
    public static final int ic_no_pic = 2131165472;
    public static final int ic_open_vip_btn_bg = 2131165473;
    public static final int ic_open_vip_btn_focus_bg = 2131165474;
    public static final int ic_play_btn = 2131165482;
    public static final int ic_player_need_vip_desc = 2131165484;
    public static final int ic_search_black_24 = 2131165488;
    public static final int ic_seek_logo = 2131165497;
    /**
     * ic_to_pause and ic_to_play are entries 336 and 337, while the preceding ic_seek_logo is
     * entry 313, another break in the sequence.
     */
    public static final int ic_to_pause = 2131165520;
    public static final int ic_to_play = 2131165521;
    public static final int ic_vertical_placeholder = 2131165534;
    /**
     * Because each field is a constant expression, this field and its focus, selected and white
     * variants can serve as case labels in a switch over an ID. Two equal case values would stop
     * such a switch from compiling, but values strictly rise here, so no two fields share one.
     */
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
    public static final int icon_episode_select = 2131165557;
    public static final int icon_exispode_select = 2131165558;
    public static final int icon_home_banner_gj = 2131165561;
    public static final int icon_home_fit_left = 2131165562;
    public static final int icon_home_recomd_bg = 2131165563;
    public static final int icon_mine_head_bg = 2131165566;
    public static final int icon_seek_top = 2131165571;
    public static final int icon_update_bg_one = 2131165582;
    public static final int icon_update_bg_three = 2131165583;
    public static final int icon_update_bg_two = 2131165584;
    public static final int icon_update_top_bg = 2131165585;
    /**
     * An ID names a resource, not one particular file. Android picks the variant that fits the
     * device configuration at lookup time, so the same value can yield different drawables on
     * different screen densities or in different modes.
     */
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
    public static final int loading_style = 2131165653;
    public static final int loading_white = 2131165654;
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
    /**
     * The ten mtrl_switch_thumb fields run from 2131165704 to 2131165713 with no gaps, entries 520
     * to 529. mtrl_switch_track follows directly at entry 530.
     */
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
    /**
     * A lookup with an ID that the running package's resource table lacks makes Resources throw
     * Resources.NotFoundException rather than return null.
     */
    public static final int official_source_fail_bg = 2131165732;
    public static final int rl_update_app_bg = 2131165744;
    public static final int selector_common_button_bg = 2131165757;
    public static final int selector_common_dialog_btn_bg = 2131165758;
    public static final int selector_common_login_button_bg = 2131165759;
    public static final int selector_common_vip_button_bg = 2131165761;
    public static final int selector_left_menu_item_bg = 2131165765;
    public static final int selector_left_menu_item_selected_bg = 2131165766;
    public static final int selector_live_continue_button = 2131165767;
    public static final int selector_menu_bg = 2131165773;
    public static final int selector_more_info_bg = 2131165774;
    public static final int selector_open_vip_button = 2131165775;
    /**
     * selector_open_vip_button is entry 591 and this field is entry 607, so sixteen indexes are
     * skipped between them.
     */
    public static final int self_build_source_fail_bg = 2131165791;
    public static final int shape_common_login_tv_button_bg = 2131165796;
    public static final int shape_common_open_vip_tv_button_bg = 2131165797;
    public static final int shape_item_vip_desc_bg = 2131165800;
    public static final int shape_menu_select_bg = 2131165804;
    public static final int shape_more_btn_selector_bg = 2131165805;
    public static final int shape_play_normal = 2131165811;
    public static final int shape_retry_bg = 2131165816;
    public static final int test_level_drawable = 2131165836;
    public static final int tooltip_frame_dark = 2131165837;
    public static final int tooltip_frame_light = 2131165838;
    /**
     * Values near the end keep the same prefix; 2131165847 is 0x7F070297, which is entry 663.
     */
    public static final int upgrade_btn_selector = 2131165847;
    public static final int vod_no_vip_mask_bg = 2131165856;
    /**
     * The last and highest value, 2131165860 or 0x7F0702A4, gives entry 676. The 295 fields spread
     * over entries 40 to 676, so more than half of the indexes in that span have no field in this
     * class.
     */
    public static final int xupdate_icon_app_update = 2131165860;
}
