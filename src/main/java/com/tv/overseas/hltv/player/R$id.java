/*
 * Declares a final class of public int constants, one fixed identifier per name, which other code
 * reads by name; nothing here runs, and there is no mutable state. The names appear in
 * case-sensitive character order, with uppercase before lowercase, and the values rise strictly
 * along that order. Some numbers are skipped along the way, and no name here holds them. Because
 * each field is a constant variable initialised by a literal, javac copies its value into every
 * class that reads it. A changed number here therefore reaches callers only once they are
 * recompiled.
 */
package com.tv.overseas.hltv.player;

/**
 * The class is final, so it cannot be subclassed, and it declares no constructor, so the compiler
 * supplies a default one. Every field is public static final, so no code can reassign it, and
 * reading it needs no instance. Each field is a compile-time constant, so it can serve as a case
 * label in a switch over an int. Because the values never repeat, such a switch can list any mix
 * of these names without a duplicate-label error.
 */
public final class R$id {
    /**
     * At 2131296257, BOTTOM_END holds the smallest value in the class, and every later field is
     * larger. So any int below it, including 0 and -1, can never equal a constant declared here.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The value jumps from 2131296258 for BOTTOM_START to 2131296270 here. The eleven numbers
     * 2131296259 through 2131296269 therefore match no field in this class.
     */
    public static final int NO_DEBUG = 2131296270;
    public static final int SHOW_ALL = 2131296276;
    public static final int SHOW_PATH = 2131296277;
    public static final int SHOW_PROGRESS = 2131296278;
    public static final int TOP_END = 2131296280;
    public static final int TOP_START = 2131296281;
    /**
     * The uppercase names sort ahead of this one because uppercase letters come before lowercase
     * ones in character order. Between TOP_START at 2131296281 and this 2131296285, the three
     * values 2131296282 to 2131296284 are unused here.
     */
    public static final int about_vgv = 2131296285;
    public static final int accelerate = 2131296286;
    public static final int accessibility_action_clickable_span = 2131296287;
    /**
     * The 32 fields accessibility_custom_action_0 through accessibility_custom_action_31 fill a
     * consecutive run of values. It starts at 2131296288 and ends at 2131296319, since 2131296288
     * + 31 = 2131296319.
     */
    public static final int accessibility_custom_action_0 = 2131296288;
    public static final int accessibility_custom_action_1 = 2131296289;
    public static final int accessibility_custom_action_10 = 2131296290;
    public static final int accessibility_custom_action_11 = 2131296291;
    public static final int accessibility_custom_action_12 = 2131296292;
    public static final int accessibility_custom_action_13 = 2131296293;
    public static final int accessibility_custom_action_14 = 2131296294;
    public static final int accessibility_custom_action_15 = 2131296295;
    public static final int accessibility_custom_action_16 = 2131296296;
    public static final int accessibility_custom_action_17 = 2131296297;
    public static final int accessibility_custom_action_18 = 2131296298;
    public static final int accessibility_custom_action_19 = 2131296299;
    /**
     * The suffixes sort as strings, not as numbers, so suffix 2 comes right after suffix 19. The
     * field ending in 19 is 2131296299, and this one takes the next value, 2131296300. In the same
     * way, suffix 3 follows suffix 29, and suffix 4 follows suffix 31.
     */
    public static final int accessibility_custom_action_2 = 2131296300;
    public static final int accessibility_custom_action_20 = 2131296301;
    public static final int accessibility_custom_action_21 = 2131296302;
    public static final int accessibility_custom_action_22 = 2131296303;
    public static final int accessibility_custom_action_23 = 2131296304;
    public static final int accessibility_custom_action_24 = 2131296305;
    public static final int accessibility_custom_action_25 = 2131296306;
    public static final int accessibility_custom_action_26 = 2131296307;
    public static final int accessibility_custom_action_27 = 2131296308;
    public static final int accessibility_custom_action_28 = 2131296309;
    public static final int accessibility_custom_action_29 = 2131296310;
    public static final int accessibility_custom_action_3 = 2131296311;
    public static final int accessibility_custom_action_30 = 2131296312;
    public static final int accessibility_custom_action_31 = 2131296313;
    public static final int accessibility_custom_action_4 = 2131296314;
    public static final int accessibility_custom_action_5 = 2131296315;
    public static final int accessibility_custom_action_6 = 2131296316;
    public static final int accessibility_custom_action_7 = 2131296317;
    public static final int accessibility_custom_action_8 = 2131296318;
    public static final int accessibility_custom_action_9 = 2131296319;
    /**
     * action_bar and the other action_ names sort before actions because underscore (95) precedes
     * 's' (115) in character order. So all the underscore-suffixed entries get smaller values than
     * actions, which is 2131296337.
     */
    public static final int action_bar = 2131296320;
    public static final int action_bar_activity_content = 2131296321;
    public static final int action_bar_container = 2131296322;
    public static final int action_bar_root = 2131296323;
    public static final int action_bar_spinner = 2131296324;
    public static final int action_bar_subtitle = 2131296325;
    public static final int action_bar_title = 2131296326;
    public static final int action_container = 2131296327;
    public static final int action_context_bar = 2131296328;
    public static final int action_divider = 2131296329;
    public static final int action_image = 2131296330;
    public static final int action_menu_divider = 2131296331;
    public static final int action_menu_presenter = 2131296332;
    public static final int action_mode_bar = 2131296333;
    public static final int action_mode_bar_stub = 2131296334;
    public static final int action_mode_close_button = 2131296335;
    public static final int action_text = 2131296336;
    public static final int actions = 2131296337;
    public static final int activated = 2131296338;
    public static final int activity_chooser_view_content = 2131296339;
    public static final int actor_grid = 2131296340;
    /**
     * add is 2131296341, and alertTitle takes the next value. Ordering compares character by
     * character with case counted, so 'l' after 'd' puts alertTitle after add. Then 'i' after 'e'
     * puts alignScroll after alertTitle.
     */
    public static final int add = 2131296341;
    public static final int alertTitle = 2131296342;
    public static final int alignScroll = 2131296343;
    public static final int aligned = 2131296344;
    /**
     * This field takes 2131296346. The single number 2131296345, between aligned and here, belongs
     * to no name in the class.
     */
    public static final int alpha_animator_id = 2131296346;
    public static final int always = 2131296347;
    public static final int animateToEnd = 2131296348;
    public static final int animateToStart = 2131296349;
    public static final int animation_view = 2131296350;
    public static final int arc = 2131296351;
    public static final int arrow = 2131296352;
    public static final int asConfigured = 2131296353;
    public static final int async = 2131296354;
    public static final int auto = 2131296355;
    public static final int autoComplete = 2131296356;
    public static final int autoCompleteToEnd = 2131296357;
    public static final int autoCompleteToStart = 2131296358;
    public static final int automatic = 2131296359;
    public static final int barrier = 2131296360;
    public static final int baseline = 2131296361;
    /**
     * After baseline at 2131296361, the values 2131296362 and 2131296363 are skipped, so bg starts
     * at 2131296364.
     */
    public static final int bg = 2131296364;
    public static final int bg_layout = 2131296365;
    public static final int blocking = 2131296367;
    public static final int bottom = 2131296368;
    public static final int bottom_line = 2131296369;
    public static final int bounce = 2131296371;
    public static final int btn_back = 2131296372;
    /**
     * From btn_back at 2131296372 to this 2131296379, six values (2131296373 to 2131296378) match
     * nothing here.
     */
    public static final int btn_forget_pwd = 2131296379;
    public static final int btn_i_know = 2131296383;
    public static final int btn_icon = 2131296384;
    public static final int btn_left = 2131296386;
    public static final int btn_login = 2131296387;
    public static final int btn_login_cancel = 2131296388;
    public static final int btn_login_ok = 2131296389;
    public static final int btn_logout_cancel = 2131296390;
    public static final int btn_logout_ok = 2131296391;
    public static final int btn_open_vip = 2131296394;
    public static final int btn_refresh = 2131296395;
    public static final int btn_resend = 2131296397;
    public static final int btn_retry_login = 2131296399;
    public static final int btn_right = 2131296400;
    public static final int btn_user_login = 2131296406;
    public static final int btn_user_mobile = 2131296407;
    public static final int btn_user_tv = 2131296408;
    /**
     * All btn_ names sort before button because their second characters differ and 't' (116)
     * precedes 'u' (117).
     */
    public static final int button = 2131296410;
    public static final int buttonPanel = 2131296411;
    public static final int cancel_button = 2131296412;
    public static final int center = 2131296413;
    public static final int centerCrop = 2131296414;
    public static final int centerInside = 2131296415;
    public static final int chain = 2131296418;
    public static final int checkbox = 2131296421;
    public static final int checked = 2131296422;
    public static final int chronometer = 2131296423;
    public static final int circle_center = 2131296424;
    public static final int clear_text = 2131296426;
    public static final int clockwise = 2131296429;
    /**
     * compress is 2131296432. The numbers 2131296430 and 2131296431, after clockwise, are unused
     * here.
     */
    public static final int compress = 2131296432;
    public static final int confirm_button = 2131296433;
    public static final int container = 2131296434;
    public static final int container_layout = 2131296435;
    public static final int content = 2131296436;
    public static final int contentPanel = 2131296437;
    public static final int content_layout = 2131296439;
    public static final int contiguous = 2131296440;
    public static final int coordinator = 2131296442;
    public static final int cos = 2131296443;
    public static final int counterclockwise = 2131296444;
    public static final int cradle = 2131296445;
    public static final int custom = 2131296448;
    public static final int customPanel = 2131296449;
    public static final int cut = 2131296450;
    /**
     * date_picker_actions follows cut with no gap. Each name that keeps the next integer shows an
     * unbroken run; the runs break only where a number is skipped.
     */
    public static final int date_picker_actions = 2131296451;
    public static final int decelerate = 2131296452;
    public static final int decelerateAndComplete = 2131296453;
    public static final int decor_content_parent = 2131296454;
    public static final int default_activity_button = 2131296455;
    public static final int deltaRelative = 2131296456;
    public static final int design_bottom_sheet = 2131296457;
    public static final int design_menu_item_action_area = 2131296458;
    public static final int design_menu_item_action_area_stub = 2131296459;
    public static final int design_menu_item_text = 2131296460;
    public static final int design_navigation_view = 2131296461;
    public static final int dialog_button = 2131296462;
    public static final int disjoint = 2131296468;
    public static final int dragDown = 2131296470;
    public static final int dragEnd = 2131296471;
    public static final int dragLeft = 2131296472;
    public static final int dragRight = 2131296473;
    public static final int dragStart = 2131296474;
    public static final int dragUp = 2131296475;
    public static final int dropdown_menu = 2131296476;
    public static final int easeIn = 2131296478;
    public static final int easeInOut = 2131296479;
    public static final int easeOut = 2131296480;
    public static final int edit_again_pwd = 2131296481;
    public static final int edit_email = 2131296482;
    public static final int edit_msg_code = 2131296483;
    public static final int edit_pwd = 2131296484;
    public static final int edit_query = 2131296485;
    public static final int elastic = 2131296486;
    public static final int embed = 2131296487;
    /**
     * end, endToStart and end_line take three consecutive values. Uppercase 'T' (84) precedes
     * underscore (95), so endToStart sorts between end and end_line.
     */
    public static final int end = 2131296488;
    public static final int endToStart = 2131296489;
    public static final int end_line = 2131296490;
    public static final int episode_view = 2131296493;
    public static final int exchange_grid_view = 2131296494;
    public static final int expand_activities_button = 2131296500;
    public static final int expanded_menu = 2131296501;
    public static final int extra = 2131296502;
    public static final int fade = 2131296503;
    public static final int fill = 2131296509;
    public static final int filled = 2131296512;
    public static final int finger_down = 2131296515;
    public static final int first_send_vip = 2131296516;
    public static final int fitCenter = 2131296517;
    public static final int fitEnd = 2131296518;
    public static final int fitStart = 2131296519;
    /**
     * fitXY is 2131296521, and the one number 2131296520 after fitStart matches no field.
     */
    public static final int fitXY = 2131296521;
    public static final int fixed = 2131296522;
    /**
     * Between fixed at 2131296522 and this 2131296531, eight values (2131296523 to 2131296530) are
     * unused.
     */
    public static final int fl_loading_bg = 2131296531;
    public static final int fl_vod_info_mask = 2131296542;
    public static final int flip = 2131296543;
    public static final int float_view = 2131296544;
    public static final int floating = 2131296545;
    public static final int followScroll = 2131296549;
    public static final int forever = 2131296550;
    public static final int fragment_container_view_tag = 2131296551;
    public static final int frg_container = 2131296552;
    public static final int fullscreen_header = 2131296553;
    public static final int ghost_view = 2131296554;
    public static final int ghost_view_holder = 2131296555;
    public static final int glide_custom_view_target_tag = 2131296556;
    public static final int gone = 2131296557;
    /**
     * After gone at 2131296557, five values are skipped, so grid_episode lands on 2131296563.
     */
    public static final int grid_episode = 2131296563;
    public static final int grid_fast_episode = 2131296564;
    public static final int grid_view = 2131296570;
    public static final int group_divider = 2131296574;
    public static final int hardware = 2131296581;
    public static final int header_title = 2131296582;
    /**
     * From header_title at 2131296582 to this 2131296594, eleven numbers in between match no
     * field.
     */
    public static final int home = 2131296594;
    public static final int honorRequest = 2131296596;
    public static final int ic_parent = 2131296597;
    public static final int icon = 2131296598;
    public static final int icon_bg = 2131296599;
    public static final int icon_group = 2131296600;
    public static final int ignore = 2131296602;
    public static final int ignoreRequest = 2131296603;
    public static final int im_error = 2131296604;
    public static final int im_settings_icon = 2131296606;
    public static final int im_user_icon = 2131296607;
    public static final int image = 2131296608;
    public static final int indeterminate = 2131296609;
    public static final int info = 2131296611;
    public static final int infoOver = 2131296612;
    public static final int infoUnder = 2131296613;
    public static final int infoUnderWithExtra = 2131296614;
    public static final int invisible = 2131296617;
    public static final int inward = 2131296618;
    /**
     * is_scale sorts before italic because the second-character comparison sees 's' (115) before
     * 't' (116). That comparison comes before the underscore is reached.
     */
    public static final int is_scale = 2131296619;
    public static final int italic = 2131296620;
    public static final int item = 2131296621;
    public static final int item_image_animator_id = 2131296622;
    public static final int item_layout_animator_id = 2131296623;
    public static final int item_text_color_animator_id = 2131296625;
    public static final int item_touch_helper_previous_elevation = 2131296626;
    public static final int item_translation_animator_id = 2131296627;
    public static final int item_view_item = 2131296628;
    public static final int item_view_viewholder = 2131296629;
    public static final int iv_actor_img = 2131296630;
    public static final int iv_actor_name = 2131296631;
    public static final int iv_actor_type = 2131296632;
    public static final int iv_arrow = 2131296635;
    public static final int iv_avatar = 2131296636;
    public static final int iv_avatar_label = 2131296637;
    public static final int iv_card_xl = 2131296640;
    public static final int iv_collect = 2131296642;
    public static final int iv_cover = 2131296643;
    public static final int iv_desc = 2131296645;
    public static final int iv_finger = 2131296647;
    public static final int iv_focus_bg = 2131296648;
    public static final int iv_image = 2131296653;
    public static final int iv_open_vip = 2131296663;
    /**
     * iv_pat_type_tips comes before iv_pat_type_two_tips because, after the shared prefix, 'i'
     * precedes 'w'.
     */
    public static final int iv_pat_type_tips = 2131296664;
    public static final int iv_pat_type_two_tips = 2131296665;
    public static final int iv_play = 2131296666;
    public static final int iv_play_pause = 2131296667;
    public static final int iv_qr_code = 2131296671;
    public static final int iv_round = 2131296673;
    public static final int iv_selected = 2131296675;
    public static final int iv_state = 2131296680;
    public static final int iv_tips_icon = 2131296681;
    public static final int iv_user_center_vip_info = 2131296683;
    public static final int iv_user_info_top_head = 2131296684;
    public static final int iv_user_info_type = 2131296685;
    public static final int iv_wechat = 2131296687;
    public static final int jumpToEnd = 2131296689;
    public static final int jumpToStart = 2131296690;
    public static final int label_text_view = 2131296697;
    public static final int labeled = 2131296698;
    public static final int layout = 2131296703;
    /**
     * The twelve lb_control_ fields fill a consecutive run. It starts at 2131296704 and ends at
     * 2131296715, since 2131296704 + 11 = 2131296715.
     */
    public static final int lb_control_closed_captioning = 2131296704;
    public static final int lb_control_fast_forward = 2131296705;
    public static final int lb_control_fast_rewind = 2131296706;
    public static final int lb_control_high_quality = 2131296707;
    public static final int lb_control_more_actions = 2131296708;
    public static final int lb_control_play_pause = 2131296709;
    public static final int lb_control_repeat = 2131296710;
    public static final int lb_control_shuffle = 2131296711;
    public static final int lb_control_skip_next = 2131296712;
    public static final int lb_control_skip_previous = 2131296713;
    public static final int lb_control_thumbs_down = 2131296714;
    public static final int lb_control_thumbs_up = 2131296715;
    public static final int lb_focus_animator = 2131296716;
    public static final int lb_shadow_impl = 2131296717;
    public static final int lb_slide_transition_value = 2131296718;
    public static final int left = 2131296722;
    public static final int leftToRight = 2131296723;
    /**
     * line1 and line3 hold adjacent values, 2131296727 and 2131296728, so no number lies between
     * them in this class.
     */
    public static final int line1 = 2131296727;
    public static final int line3 = 2131296728;
    public static final int linear = 2131296729;
    public static final int listMode = 2131296730;
    public static final int list_item = 2131296731;
    public static final int live_decode_vgv = 2131296732;
    public static final int ll_bip_wx_img = 2131296736;
    public static final int ll_buffer = 2131296737;
    public static final int ll_code = 2131296740;
    public static final int ll_error = 2131296743;
    public static final int ll_full_loading = 2131296744;
    /**
     * Between ll_full_loading at 2131296744 and this 2131296770, the 25 values 2131296745 to
     * 2131296769 are unused.
     */
    public static final int ll_tab = 2131296770;
    public static final int ll_update_bottom = 2131296773;
    public static final int load_view = 2131296774;
    public static final int loading = 2131296775;
    public static final int loading_anim = 2131296776;
    public static final int lottie_layer_name = 2131296780;
    public static final int m3_side_sheet = 2131296782;
    public static final int mImagePic = 2131296783;
    public static final int main = 2131296784;
    public static final int mainOnly = 2131296785;
    public static final int marquee = 2131296786;
    public static final int masked = 2131296788;
    public static final int match_parent = 2131296789;
    /**
     * The material_ fields from here through material_value_index fill 20 consecutive values. The
     * run starts at 2131296790 and ends at 2131296809.
     */
    public static final int material_clock_display = 2131296790;
    public static final int material_clock_display_and_toggle = 2131296791;
    public static final int material_clock_face = 2131296792;
    public static final int material_clock_hand = 2131296793;
    public static final int material_clock_level = 2131296794;
    public static final int material_clock_period_am_button = 2131296795;
    public static final int material_clock_period_pm_button = 2131296796;
    public static final int material_clock_period_toggle = 2131296797;
    public static final int material_hour_text_input = 2131296798;
    public static final int material_hour_tv = 2131296799;
    public static final int material_label = 2131296800;
    public static final int material_minute_text_input = 2131296801;
    public static final int material_minute_tv = 2131296802;
    public static final int material_textinput_timepicker = 2131296803;
    public static final int material_timepicker_cancel_button = 2131296804;
    public static final int material_timepicker_container = 2131296805;
    public static final int material_timepicker_mode_button = 2131296806;
    public static final int material_timepicker_ok_button = 2131296807;
    public static final int material_timepicker_view = 2131296808;
    public static final int material_value_index = 2131296809;
    public static final int matrix = 2131296810;
    public static final int menu_more_channel_tip = 2131296811;
    public static final int menu_view = 2131296812;
    public static final int message = 2131296813;
    public static final int middle = 2131296814;
    public static final int mini = 2131296815;
    public static final int month_grid = 2131296816;
    public static final int month_navigation_bar = 2131296817;
    public static final int month_navigation_fragment_toggle = 2131296818;
    public static final int month_navigation_next = 2131296819;
    public static final int month_navigation_previous = 2131296820;
    public static final int month_title = 2131296821;
    public static final int motion_base = 2131296822;
    /**
     * The mtrl_ fields from here through mtrl_view_tag_bottom_padding fill 23 consecutive values.
     * The run starts at 2131296823 and ends at 2131296845.
     */
    public static final int mtrl_anchor_parent = 2131296823;
    public static final int mtrl_calendar_day_selector_frame = 2131296824;
    public static final int mtrl_calendar_days_of_week = 2131296825;
    public static final int mtrl_calendar_frame = 2131296826;
    public static final int mtrl_calendar_main_pane = 2131296827;
    public static final int mtrl_calendar_months = 2131296828;
    public static final int mtrl_calendar_selection_frame = 2131296829;
    public static final int mtrl_calendar_text_input_frame = 2131296830;
    public static final int mtrl_calendar_year_selector_frame = 2131296831;
    public static final int mtrl_card_checked_layer_id = 2131296832;
    public static final int mtrl_child_content_container = 2131296833;
    public static final int mtrl_internal_children_alpha_tag = 2131296834;
    public static final int mtrl_motion_snapshot_view = 2131296835;
    public static final int mtrl_picker_fullscreen = 2131296836;
    public static final int mtrl_picker_header = 2131296837;
    public static final int mtrl_picker_header_selection_text = 2131296838;
    public static final int mtrl_picker_header_title_and_selection = 2131296839;
    public static final int mtrl_picker_header_toggle = 2131296840;
    public static final int mtrl_picker_text_input_date = 2131296841;
    public static final int mtrl_picker_text_input_range_end = 2131296842;
    public static final int mtrl_picker_text_input_range_start = 2131296843;
    public static final int mtrl_picker_title_text = 2131296844;
    public static final int mtrl_view_tag_bottom_padding = 2131296845;
    public static final int multiply = 2131296846;
    /**
     * The six navigation_bar_item_ fields take 2131296847 to 2131296852, and
     * navigation_header_container continues the run at 2131296853.
     */
    public static final int navigation_bar_item_active_indicator_view = 2131296847;
    public static final int navigation_bar_item_icon_container = 2131296848;
    public static final int navigation_bar_item_icon_view = 2131296849;
    public static final int navigation_bar_item_labels_group = 2131296850;
    public static final int navigation_bar_item_large_label_view = 2131296851;
    public static final int navigation_bar_item_small_label_view = 2131296852;
    public static final int navigation_header_container = 2131296853;
    public static final int no_login_view = 2131296857;
    public static final int none = 2131296859;
    public static final int normal = 2131296860;
    public static final int normalScroll = 2131296861;
    public static final int notification_background = 2131296864;
    public static final int notification_main_column = 2131296865;
    public static final int notification_main_column_container = 2131296866;
    /**
     * off and on hold adjacent values, 2131296869 and 2131296870, in the same ordering as
     * everything else.
     */
    public static final int off = 2131296869;
    public static final int on = 2131296870;
    public static final int open_vip_btn = 2131296871;
    public static final int open_vip_view = 2131296872;
    public static final int outline = 2131296874;
    public static final int outward = 2131296875;
    public static final int packed = 2131296876;
    public static final int parallax = 2131296879;
    public static final int parent = 2131296880;
    public static final int parentPanel = 2131296881;
    public static final int parentRelative = 2131296882;
    public static final int parent_matrix = 2131296883;
    public static final int password_toggle = 2131296884;
    public static final int path = 2131296885;
    public static final int pathRelative = 2131296886;
    public static final int pb_video_loading = 2131296887;
    public static final int percent = 2131296890;
    public static final int pin = 2131296891;
    public static final int player = 2131296892;
    public static final int position = 2131296893;
    public static final int postLayout = 2131296894;
    public static final int pressed = 2131296895;
    public static final int progress_circular = 2131296898;
    public static final int progress_horizontal = 2131296899;
    public static final int qr_bg = 2131296900;
    /**
     * qsrndmm and qsryzm take 2131296901 and 2131296902, between qr_bg and radio. 'r' precedes 's'
     * in the second character, so they sort after qr_bg.
     */
    public static final int qsrndmm = 2131296901;
    public static final int qsryzm = 2131296902;
    public static final int radio = 2131296903;
    public static final int recommend_grid = 2131296910;
    public static final int rectangles = 2131296911;
    public static final int recycler_view = 2131296912;
    public static final int restart = 2131296914;
    public static final int reverse = 2131296915;
    public static final int reverseSawtooth = 2131296916;
    public static final int right = 2131296918;
    public static final int rightToLeft = 2131296919;
    public static final int right_bg_view = 2131296920;
    public static final int right_icon = 2131296921;
    public static final int right_side = 2131296922;
    public static final int rl_user_center_info = 2131296931;
    public static final int root = 2131296933;
    public static final int rounded = 2131296935;
    public static final int row_index_key = 2131296937;
    public static final int rv_goods = 2131296938;
    public static final int save_non_transition_alpha = 2131296944;
    public static final int save_overlay_view = 2131296945;
    public static final int sawtooth = 2131296946;
    public static final int scale = 2131296947;
    public static final int scale_animator_id = 2131296948;
    public static final int screen = 2131296949;
    public static final int scrollIndicatorDown = 2131296951;
    public static final int scrollIndicatorUp = 2131296952;
    public static final int scrollView = 2131296953;
    public static final int scrollable = 2131296954;
    /**
     * Among the search_ names, a gap opens after search_mag_icon at 2131296966. The ten values
     * 2131296967 to 2131296976 are unused, so search_plate lands on 2131296977.
     */
    public static final int search_badge = 2131296955;
    public static final int search_bar = 2131296956;
    public static final int search_bar_text_view = 2131296957;
    public static final int search_button = 2131296961;
    public static final int search_close_btn = 2131296962;
    public static final int search_edit_frame = 2131296964;
    public static final int search_go_btn = 2131296965;
    public static final int search_mag_icon = 2131296966;
    public static final int search_plate = 2131296977;
    public static final int search_src_text = 2131296979;
    /**
     * The thirteen search_view_ fields fill a consecutive run. It starts at 2131296980 and ends at
     * 2131296992.
     */
    public static final int search_view_background = 2131296980;
    public static final int search_view_clear_button = 2131296981;
    public static final int search_view_content_container = 2131296982;
    public static final int search_view_divider = 2131296983;
    public static final int search_view_dummy_toolbar = 2131296984;
    public static final int search_view_edit_text = 2131296985;
    public static final int search_view_header_container = 2131296986;
    public static final int search_view_root = 2131296987;
    public static final int search_view_scrim = 2131296988;
    public static final int search_view_search_prefix = 2131296989;
    public static final int search_view_status_bar_spacer = 2131296990;
    public static final int search_view_toolbar = 2131296991;
    public static final int search_view_toolbar_container = 2131296992;
    public static final int search_voice_btn = 2131296993;
    public static final int seek_bar = 2131296994;
    public static final int seek_menu_view = 2131296995;
    public static final int select_dialog_listview = 2131296996;
    public static final int selected = 2131296997;
    public static final int selection_type = 2131296998;
    public static final int shortcut = 2131297001;
    public static final int sin = 2131297005;
    public static final int slide = 2131297009;
    public static final int snackbar_action = 2131297011;
    public static final int snackbar_text = 2131297012;
    public static final int software = 2131297015;
    public static final int space = 2131297017;
    public static final int spacer = 2131297018;
    public static final int special_effects_controller_view_tag = 2131297019;
    public static final int spline = 2131297021;
    public static final int split_action_bar = 2131297022;
    public static final int spread = 2131297023;
    public static final int spread_inside = 2131297024;
    public static final int square = 2131297025;
    public static final int src_atop = 2131297026;
    public static final int src_in = 2131297027;
    public static final int src_over = 2131297028;
    /**
     * srhqddldm is 2131297029. It sorts after the src_ names because its third character, 'h'
     * (104), follows 'c' (99).
     */
    public static final int srhqddldm = 2131297029;
    public static final int standard = 2131297030;
    public static final int start = 2131297031;
    public static final int startHorizontal = 2131297032;
    public static final int startToEnd = 2131297033;
    public static final int startVertical = 2131297034;
    public static final int start_line = 2131297035;
    public static final int staticLayout = 2131297036;
    public static final int staticPostLayout = 2131297037;
    public static final int stop = 2131297038;
    public static final int stretch = 2131297039;
    public static final int submenuarrow = 2131297041;
    public static final int submit_area = 2131297042;
    public static final int switch_button = 2131297044;
    public static final int switch_line_tips_view = 2131297045;
    /**
     * szzhmm is 2131297046. It sorts after switch_line_tips_view because, at the second character,
     * 'z' follows 'w'.
     */
    public static final int szzhmm = 2131297046;
    public static final int tabMode = 2131297047;
    /**
     * The thirteen tag_ fields fill a consecutive run. It starts at 2131297050 and ends at
     * 2131297062.
     */
    public static final int tag_accessibility_actions = 2131297050;
    public static final int tag_accessibility_clickable_spans = 2131297051;
    public static final int tag_accessibility_heading = 2131297052;
    public static final int tag_accessibility_pane_title = 2131297053;
    public static final int tag_on_apply_window_listener = 2131297054;
    public static final int tag_on_receive_content_listener = 2131297055;
    public static final int tag_on_receive_content_mime_types = 2131297056;
    public static final int tag_screen_reader_focusable = 2131297057;
    public static final int tag_state_description = 2131297058;
    public static final int tag_transition_group = 2131297059;
    public static final int tag_unhandled_key_event_manager = 2131297060;
    public static final int tag_unhandled_key_listeners = 2131297061;
    public static final int tag_window_insets_animation_callback = 2131297062;
    /**
     * This ordering runs text, then text2, then textSpacerNoButtons, then text_input_, then
     * textinput_. That follows from '2' (50) < 'S' (83) < '_' (95) < 'i' (105) at the fifth
     * character.
     */
    public static final int text = 2131297063;
    public static final int text2 = 2131297064;
    public static final int textSpacerNoButtons = 2131297066;
    public static final int textSpacerNoTitle = 2131297067;
    public static final int text_input_end_icon = 2131297070;
    public static final int text_input_error_icon = 2131297071;
    public static final int text_input_start_icon = 2131297072;
    public static final int textinput_counter = 2131297074;
    public static final int textinput_error = 2131297075;
    public static final int textinput_helper_text = 2131297076;
    public static final int textinput_placeholder = 2131297077;
    public static final int textinput_prefix_text = 2131297078;
    public static final int textinput_suffix_text = 2131297079;
    public static final int time = 2131297080;
    public static final int tip_button = 2131297081;
    public static final int tip_point = 2131297082;
    public static final int title = 2131297083;
    public static final int titleDividerNoCustom = 2131297084;
    public static final int title_template = 2131297085;
    public static final int top = 2131297091;
    public static final int topPanel = 2131297092;
    public static final int top_bg = 2131297093;
    public static final int touch_outside = 2131297098;
    public static final int transition_current_scene = 2131297101;
    public static final int transition_layout_save = 2131297102;
    public static final int transition_position = 2131297103;
    public static final int transition_scene_layoutid_cache = 2131297104;
    public static final int transition_transform = 2131297105;
    public static final int triangle = 2131297106;
    /**
     * After triangle at 2131297106, the 43 values 2131297107 through 2131297149 belong to no
     * field. This is the widest gap in the class.
     */
    public static final int tv_agreement_content = 2131297150;
    public static final int tv_agreement_title = 2131297151;
    public static final int tv_attr_name = 2131297154;
    public static final int tv_big_title = 2131297160;
    public static final int tv_buffer_net_speed = 2131297161;
    public static final int tv_code_tips = 2131297168;
    public static final int tv_compete = 2131297170;
    public static final int tv_content = 2131297171;
    public static final int tv_continue_progress = 2131297172;
    public static final int tv_control_tips = 2131297173;
    public static final int tv_curr_time = 2131297175;
    public static final int tv_date = 2131297176;
    public static final int tv_desc = 2131297179;
    public static final int tv_discount_desc = 2131297180;
    public static final int tv_email = 2131297181;
    public static final int tv_empty = 2131297182;
    public static final int tv_episode_title = 2131297184;
    public static final int tv_error = 2131297185;
    public static final int tv_error_msg = 2131297186;
    public static final int tv_exit = 2131297187;
    public static final int tv_from = 2131297190;
    public static final int tv_full_netspeed = 2131297191;
    public static final int tv_full_title = 2131297192;
    /**
     * From tv_full_title at 2131297192 to this 2131297205, twelve values in between are unused.
     */
    public static final int tv_info = 2131297205;
    public static final int tv_jf_num = 2131297206;
    public static final int tv_label = 2131297209;
    public static final int tv_lb_focus_animator = 2131297210;
    public static final int tv_lebal = 2131297211;
    public static final int tv_ll_bip_wx_tips = 2131297216;
    public static final int tv_main_title = 2131297219;
    public static final int tv_name = 2131297223;
    public static final int tv_net_info = 2131297224;
    public static final int tv_num = 2131297226;
    public static final int tv_open_vip_title = 2131297227;
    public static final int tv_price = 2131297235;
    public static final int tv_qr_code_tips = 2131297243;
    public static final int tv_qr_code_two_tips = 2131297244;
    public static final int tv_refresh_tips = 2131297245;
    public static final int tv_retry = 2131297246;
    public static final int tv_safe_code = 2131297249;
    /**
     * From tv_safe_code at 2131297249 to this 2131297263, thirteen values match nothing here.
     */
    public static final int tv_second_name = 2131297263;
    public static final int tv_second_title = 2131297264;
    public static final int tv_select_more = 2131297267;
    public static final int tv_send_msg_success_tips = 2131297269;
    public static final int tv_small_title = 2131297272;
    public static final int tv_tab_vod = 2131297280;
    public static final int tv_time = 2131297284;
    public static final int tv_tip = 2131297285;
    public static final int tv_tips = 2131297286;
    public static final int tv_title = 2131297287;
    public static final int tv_title_normal_line = 2131297288;
    public static final int tv_top_actor = 2131297289;
    public static final int tv_top_desc = 2131297290;
    public static final int tv_top_info = 2131297291;
    public static final int tv_top_mask = 2131297292;
    public static final int tv_top_title = 2131297293;
    public static final int tv_total_time = 2131297294;
    public static final int tv_update_cancel = 2131297295;
    public static final int tv_update_query = 2131297296;
    public static final int tv_update_tip = 2131297297;
    public static final int tv_update_title = 2131297298;
    public static final int tv_url = 2131297299;
    public static final int tv_user_center_collect = 2131297300;
    public static final int tv_user_center_other = 2131297301;
    public static final int tv_user_center_top = 2131297302;
    public static final int tv_user_center_use = 2131297303;
    public static final int tv_user_info_htop_desc = 2131297304;
    /**
     * htop in these three names sorts before user_name because 'i' precedes 'n' at the ninth
     * character.
     */
    public static final int tv_user_info_htop_login = 2131297305;
    public static final int tv_user_info_htop_name = 2131297306;
    public static final int tv_user_name = 2131297307;
    public static final int tv_vip_desc = 2131297309;
    public static final int txt_video_title = 2131297313;
    /**
     * uhg_normal is 2131297314, and 'h' after 'x' cannot happen here. txt_video_title (2131297313)
     * sorts before it only because 't' precedes 'u'.
     */
    public static final int uhg_normal = 2131297314;
    public static final int unchecked = 2131297316;
    public static final int uniform = 2131297317;
    public static final int unlabeled = 2131297318;
    public static final int up = 2131297319;
    public static final int user_center_collect = 2131297321;
    public static final int user_center_other = 2131297322;
    public static final int user_center_use = 2131297323;
    /**
     * Between user_center_use at 2131297323 and this 2131297334, ten values are unused.
     */
    public static final int vgv_grid_list = 2131297334;
    public static final int view_offset_helper = 2131297339;
    public static final int view_pager = 2131297340;
    public static final int view_tree_lifecycle_owner = 2131297341;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297342;
    public static final int view_tree_saved_state_registry_owner = 2131297343;
    public static final int view_tree_view_model_store_owner = 2131297344;
    public static final int view_update_bottom = 2131297345;
    public static final int visible = 2131297346;
    public static final int visible_removing_fragment_view_tag = 2131297347;
    public static final int vod_decode_vgv = 2131297348;
    public static final int with_icon = 2131297350;
    public static final int withinBounds = 2131297351;
    public static final int wrap = 2131297352;
    public static final int wrap_content = 2131297353;
    /**
     * xgtj, yqltzj and zbzj take the three consecutive values 2131297354 to 2131297356. zbzj, at
     * 2131297356, is the largest value in the class. All 634 fields therefore fall within the 1100
     * integers from 2131296257 to 2131297356, which leaves 466 of them unassigned here.
     */
    public static final int xgtj = 2131297354;
    public static final int yqltzj = 2131297355;
    public static final int zbzj = 2131297356;
}
