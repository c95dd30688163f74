/*
 * Declares named integer constants, each a fixed Android resource identifier, gathered in one
 * final class that has no methods and no mutable state. Other code reads these fields by name, and
 * no call order applies. Each value is a compile-time constant in the 0x7f09xxxx range. The fields
 * appear in ASCII order of their names, and their values rise in the same order.
 */
package com.tv.overseas.hltv.sport;

/** @noinspection ALL*/
public final class R$id {
  /**
   * Decoded in the standard Android package/type/entry layout, 0x7f090001 splits into package byte
   * 0x7f, type byte 0x09 and entry 0x0001. In decimal it is 2131296257, the form a log or debugger
   * usually prints. Because the field is static, final and initialised with a literal, Java treats
   * it as a constant variable and copies the number into every class that uses it. Changing the
   * value here has no effect on those classes until they are recompiled.
   */
  public static final int BOTTOM_END = 0x7f090001;

  /**
   * Entry 0x0002 follows BOTTOM_END's 0x0001. Names starting with a capital come first in this
   * class because ASCII puts 'Z' (0x5A) before 'a' (0x61). The eight upper-case names therefore
   * precede about_vgv.
   */
  public static final int BOTTOM_START = 0x7f090002;

  /**
   * Entry 0x000e is decimal 14, a jump of 12 from BOTTOM_START's 0x0002. Neighbouring fields are
   * therefore not spaced by one. No code should derive one identifier by adding an offset to
   * another. Each must be read from its own field.
   */
  public static final int NO_DEBUG = 0x7f09000e;

  /**
   * SHOW_ALL (0x0014), SHOW_PATH (0x0015) and SHOW_PROGRESS (0x0016) are consecutive entries. That
   * holds only because no other name sorts between them.
   */
  public static final int SHOW_ALL = 0x7f090014;

  public static final int SHOW_PATH = 0x7f090015;

  public static final int SHOW_PROGRESS = 0x7f090016;

  public static final int TOP_END = 0x7f090018;

  /**
   * TOP_START, at entry 0x0019, is the last of the upper-case block. The next field, about_vgv,
   * resumes at entry 0x001d.
   */
  public static final int TOP_START = 0x7f090019;

  /**
   * The first lower-case name, entry 0x001d (decimal 29). The name is used as it stands.
   */
  public static final int about_vgv = 0x7f09001d;

  public static final int accelerate = 0x7f09001e;

  public static final int accessibility_action_clickable_span = 0x7f09001f;

  /**
   * The thirty-two accessibility_custom_action_N fields sort as strings, not as numbers. After _0
   * (0x20) come _1 (0x21), then _10 through _19 (0x22 to 0x2b), and only then _2 (0x2c). Code that
   * wants the field for index n cannot compute it as 0x7f090020 + n. For n = 2 that formula gives
   * 0x7f090022, which is the value of _10.
   */
  public static final int accessibility_custom_action_0 = 0x7f090020;

  public static final int accessibility_custom_action_1 = 0x7f090021;

  public static final int accessibility_custom_action_10 = 0x7f090022;

  public static final int accessibility_custom_action_11 = 0x7f090023;

  public static final int accessibility_custom_action_12 = 0x7f090024;

  public static final int accessibility_custom_action_13 = 0x7f090025;

  public static final int accessibility_custom_action_14 = 0x7f090026;

  public static final int accessibility_custom_action_15 = 0x7f090027;

  public static final int accessibility_custom_action_16 = 0x7f090028;

  public static final int accessibility_custom_action_17 = 0x7f090029;

  public static final int accessibility_custom_action_18 = 0x7f09002a;

  public static final int accessibility_custom_action_19 = 0x7f09002b;

  /**
   * Entry 0x2c lies twelve entries after _0's 0x20. Between them sit _1 and the ten names _10 to
   * _19, which make eleven, so _2 takes the twelfth step.
   */
  public static final int accessibility_custom_action_2 = 0x7f09002c;

  public static final int accessibility_custom_action_20 = 0x7f09002d;

  public static final int accessibility_custom_action_21 = 0x7f09002e;

  public static final int accessibility_custom_action_22 = 0x7f09002f;

  public static final int accessibility_custom_action_23 = 0x7f090030;

  public static final int accessibility_custom_action_24 = 0x7f090031;

  public static final int accessibility_custom_action_25 = 0x7f090032;

  public static final int accessibility_custom_action_26 = 0x7f090033;

  public static final int accessibility_custom_action_27 = 0x7f090034;

  public static final int accessibility_custom_action_28 = 0x7f090035;

  public static final int accessibility_custom_action_29 = 0x7f090036;

  public static final int accessibility_custom_action_3 = 0x7f090037;

  public static final int accessibility_custom_action_30 = 0x7f090038;

  public static final int accessibility_custom_action_31 = 0x7f090039;

  public static final int accessibility_custom_action_4 = 0x7f09003a;

  public static final int accessibility_custom_action_5 = 0x7f09003b;

  public static final int accessibility_custom_action_6 = 0x7f09003c;

  public static final int accessibility_custom_action_7 = 0x7f09003d;

  public static final int accessibility_custom_action_8 = 0x7f09003e;

  /**
   * The last of the custom-action group, entry 0x3f. The group fills 0x20 through 0x3f with no
   * break, which is exactly 0x3f - 0x20 + 1 = 32 values for the 32 names _0 through _31.
   */
  public static final int accessibility_custom_action_9 = 0x7f09003f;

  /**
   * The action_bar family starts at entry 0x40, directly after the accessibility block ends at
   * 0x3f. Its members run consecutively to action_mode_close_button at 0x4f.
   */
  public static final int action_bar = 0x7f090040;

  public static final int action_bar_activity_content = 0x7f090041;

  public static final int action_bar_container = 0x7f090042;

  public static final int action_bar_root = 0x7f090043;

  public static final int action_bar_spinner = 0x7f090044;

  public static final int action_bar_subtitle = 0x7f090045;

  public static final int action_bar_title = 0x7f090046;

  public static final int action_container = 0x7f090047;

  public static final int action_context_bar = 0x7f090048;

  public static final int action_divider = 0x7f090049;

  public static final int action_image = 0x7f09004a;

  public static final int action_menu_divider = 0x7f09004b;

  public static final int action_menu_presenter = 0x7f09004c;

  public static final int action_mode_bar = 0x7f09004d;

  public static final int action_mode_bar_stub = 0x7f09004e;

  public static final int action_mode_close_button = 0x7f09004f;

  public static final int action_text = 0x7f090050;

  public static final int actions = 0x7f090051;

  public static final int activated = 0x7f090052;

  public static final int activity_chooser_view_content = 0x7f090053;

  /**
   * Entry 0x55 is two past activity_chooser_view_content's 0x53. Code must not assume a difference
   * of one between neighbours here.
   */
  public static final int add = 0x7f090055;

  public static final int alertTitle = 0x7f090056;

  public static final int alignScroll = 0x7f090057;

  public static final int aligned = 0x7f090058;

  public static final int alpha_animator_id = 0x7f09005a;

  public static final int always = 0x7f09005b;

  public static final int animateToEnd = 0x7f09005c;

  public static final int animateToStart = 0x7f09005d;

  public static final int animation_view = 0x7f09005e;

  public static final int arc = 0x7f09005f;

  public static final int arrow = 0x7f090060;

  public static final int asConfigured = 0x7f090061;

  public static final int async = 0x7f090062;

  public static final int auto = 0x7f090063;

  public static final int autoComplete = 0x7f090064;

  public static final int autoCompleteToEnd = 0x7f090065;

  public static final int autoCompleteToStart = 0x7f090066;

  public static final int automatic = 0x7f090067;

  /**
   * Each value keeps the top byte 0x7f, binary 0111 1111, whose highest bit is clear. Every field
   * in this class is therefore a positive Java int. A top byte of 0x80 or more would make the same
   * bits read as a negative number.
   */
  public static final int barrier = 0x7f090068;

  public static final int baseline = 0x7f090069;

  public static final int bg = 0x7f09006c;

  public static final int bg_layout = 0x7f09006d;

  public static final int bg_view = 0x7f09006e;

  public static final int blocking = 0x7f09006f;

  public static final int bottom = 0x7f090070;

  public static final int bottom_line = 0x7f090071;

  public static final int bottom_mask = 0x7f090072;

  public static final int bounce = 0x7f090073;

  public static final int btn_back = 0x7f090074;

  public static final int btn_forget_pwd = 0x7f09007b;

  public static final int btn_i_know = 0x7f09007f;

  public static final int btn_left = 0x7f090082;

  public static final int btn_login = 0x7f090083;

  public static final int btn_login_cancel = 0x7f090084;

  public static final int btn_login_ok = 0x7f090085;

  public static final int btn_logout_cancel = 0x7f090086;

  public static final int btn_logout_ok = 0x7f090087;

  public static final int btn_open_vip = 0x7f09008a;

  public static final int btn_refresh = 0x7f09008b;

  public static final int btn_resend = 0x7f09008d;

  public static final int btn_retry_login = 0x7f09008f;

  public static final int btn_right = 0x7f090090;

  public static final int btn_user_login = 0x7f090096;

  public static final int btn_user_mobile = 0x7f090097;

  public static final int btn_user_tv = 0x7f090098;

  /**
   * Entry 0x9a is decimal 154. As a full decimal value, 0x7f09009a is 2131296256 + 154 =
   * 2131296410.
   */
  public static final int button = 0x7f09009a;

  public static final int buttonPanel = 0x7f09009b;

  public static final int cancel_button = 0x7f09009c;

  public static final int center = 0x7f09009d;

  public static final int centerCrop = 0x7f09009e;

  public static final int centerInside = 0x7f09009f;

  public static final int chain = 0x7f0900a2;

  public static final int checkbox = 0x7f0900a5;

  public static final int checked = 0x7f0900a6;

  public static final int chronometer = 0x7f0900a7;

  public static final int circle_center = 0x7f0900a8;

  public static final int classify_grid_view = 0x7f0900a9;

  public static final int clear_text = 0x7f0900aa;

  public static final int clockwise = 0x7f0900ad;

  public static final int color_line = 0x7f0900af;

  public static final int compress = 0x7f0900b0;

  public static final int confirm_button = 0x7f0900b1;

  public static final int container = 0x7f0900b2;

  /**
   * The full value 0x7f0900b4 equals 2131296436 in decimal: 0x7f × 16^6 = 2130706432, plus 0x09 ×
   * 16^4 = 589824, plus 0xb4 = 180. The same sum turns any value here back into the number a log
   * prints.
   */
  public static final int content = 0x7f0900b4;

  public static final int contentPanel = 0x7f0900b5;

  public static final int content_grid_view = 0x7f0900b6;

  public static final int content_layout = 0x7f0900b7;

  public static final int contiguous = 0x7f0900b8;

  public static final int control_view = 0x7f0900b9;

  public static final int coordinator = 0x7f0900ba;

  public static final int cos = 0x7f0900bb;

  public static final int counterclockwise = 0x7f0900bc;

  public static final int cradle = 0x7f0900bd;

  public static final int custom = 0x7f0900c0;

  public static final int customPanel = 0x7f0900c1;

  public static final int cut = 0x7f0900c2;

  public static final int date_picker_actions = 0x7f0900c3;

  public static final int decelerate = 0x7f0900c4;

  public static final int decelerateAndComplete = 0x7f0900c5;

  public static final int decor_content_parent = 0x7f0900c6;

  public static final int default_activity_button = 0x7f0900c7;

  public static final int deltaRelative = 0x7f0900c8;

  public static final int design_bottom_sheet = 0x7f0900c9;

  public static final int design_menu_item_action_area = 0x7f0900ca;

  public static final int design_menu_item_action_area_stub = 0x7f0900cb;

  public static final int design_menu_item_text = 0x7f0900cc;

  public static final int design_navigation_view = 0x7f0900cd;

  public static final int dialog_button = 0x7f0900ce;

  public static final int disjoint = 0x7f0900d4;

  public static final int dragDown = 0x7f0900d6;

  public static final int dragEnd = 0x7f0900d7;

  public static final int dragLeft = 0x7f0900d8;

  public static final int dragRight = 0x7f0900d9;

  public static final int dragStart = 0x7f0900da;

  public static final int dragUp = 0x7f0900db;

  public static final int dropdown_menu = 0x7f0900dc;

  public static final int easeIn = 0x7f0900de;

  public static final int easeInOut = 0x7f0900df;

  public static final int easeOut = 0x7f0900e0;

  public static final int edit_again_pwd = 0x7f0900e1;

  public static final int edit_email = 0x7f0900e2;

  public static final int edit_msg_code = 0x7f0900e3;

  public static final int edit_pwd = 0x7f0900e4;

  public static final int edit_query = 0x7f0900e5;

  public static final int elastic = 0x7f0900e6;

  public static final int embed = 0x7f0900e7;

  public static final int end = 0x7f0900e8;

  public static final int endToStart = 0x7f0900e9;

  public static final int exchange_grid_view = 0x7f0900ee;

  public static final int expand_activities_button = 0x7f0900f4;

  public static final int expanded_menu = 0x7f0900f5;

  public static final int extra = 0x7f0900f6;

  public static final int fade = 0x7f0900f7;

  public static final int fake_video = 0x7f0900f8;

  public static final int fight_group = 0x7f0900fa;

  public static final int fight_img_group = 0x7f0900fb;

  public static final int fight_view = 0x7f0900fc;

  public static final int fill = 0x7f0900fd;

  public static final int filled = 0x7f090100;

  public static final int filter_date_grid_view = 0x7f090101;

  public static final int filter_race_grid_view = 0x7f090102;

  public static final int finger_down = 0x7f090103;

  public static final int first_send_vip = 0x7f090104;

  public static final int fitCenter = 0x7f090105;

  public static final int fitEnd = 0x7f090106;

  public static final int fitStart = 0x7f090107;

  public static final int fitXY = 0x7f090109;

  public static final int fixed = 0x7f09010a;

  public static final int fl_loading_bg = 0x7f090113;

  public static final int flip = 0x7f09011f;

  public static final int floating = 0x7f090121;

  public static final int focus_view = 0x7f090124;

  public static final int followScroll = 0x7f090125;

  public static final int forever = 0x7f090126;

  /**
   * Since every field is a constant variable, it can serve as a case label in a switch over an int
   * identifier. Two case labels holding the same value would not compile. A collision between
   * fields used together would therefore show up at build time in such a switch.
   */
  public static final int fragment_container_view_tag = 0x7f090127;

  public static final int frg_container = 0x7f090128;

  public static final int fullscreen_header = 0x7f090129;

  public static final int ghost_view = 0x7f09012a;

  public static final int ghost_view_holder = 0x7f09012b;

  public static final int glide_custom_view_target_tag = 0x7f09012c;

  public static final int gone = 0x7f09012d;

  public static final int grid_view = 0x7f09013a;

  public static final int group_divider = 0x7f09013e;

  public static final int hardware = 0x7f090145;

  public static final int header_title = 0x7f090146;

  public static final int home = 0x7f090152;

  public static final int honorRequest = 0x7f090154;

  public static final int ic_parent = 0x7f090155;

  public static final int icon = 0x7f090156;

  public static final int icon_bg = 0x7f090157;

  public static final int icon_group = 0x7f090158;

  public static final int ignore = 0x7f09015a;

  public static final int ignoreRequest = 0x7f09015b;

  public static final int im_error = 0x7f09015c;

  public static final int im_pause = 0x7f09015d;

  public static final int im_settings_icon = 0x7f09015e;

  public static final int im_user_icon = 0x7f09015f;

  public static final int image = 0x7f090160;

  public static final int indeterminate = 0x7f090161;

  public static final int indicator = 0x7f090162;

  public static final int info = 0x7f090163;

  public static final int infoOver = 0x7f090164;

  public static final int infoUnder = 0x7f090165;

  public static final int infoUnderWithExtra = 0x7f090166;

  public static final int invisible = 0x7f090169;

  public static final int inward = 0x7f09016a;

  public static final int is_scale = 0x7f09016b;

  public static final int italic = 0x7f09016c;

  public static final int item = 0x7f09016d;

  public static final int item_image_animator_id = 0x7f09016e;

  public static final int item_layout_animator_id = 0x7f09016f;

  public static final int item_text_color_animator_id = 0x7f090171;

  public static final int item_touch_helper_previous_elevation = 0x7f090172;

  public static final int item_translation_animator_id = 0x7f090173;

  public static final int item_view_item = 0x7f090174;

  public static final int item_view_viewholder = 0x7f090175;

  public static final int iv_actor_img = 0x7f090176;

  public static final int iv_actor_name = 0x7f090177;

  public static final int iv_actor_type = 0x7f090178;

  public static final int iv_arrow = 0x7f09017b;

  public static final int iv_avatar = 0x7f09017c;

  public static final int iv_avatar_label = 0x7f09017d;

  public static final int iv_banner_image = 0x7f09017e;

  public static final int iv_bg = 0x7f09017f;

  public static final int iv_card_xl = 0x7f090180;

  public static final int iv_collect = 0x7f090182;

  public static final int iv_cover = 0x7f090183;

  public static final int iv_desc = 0x7f090185;

  public static final int iv_finger = 0x7f090187;

  public static final int iv_focus_bg = 0x7f090188;

  public static final int iv_image = 0x7f09018d;

  public static final int iv_left_team = 0x7f09018f;

  public static final int iv_pat_type_tips = 0x7f090198;

  public static final int iv_pat_type_two_tips = 0x7f090199;

  public static final int iv_player_open = 0x7f09019e;

  public static final int iv_qr_code = 0x7f09019f;

  public static final int iv_right_team = 0x7f0901a0;

  public static final int iv_selected = 0x7f0901a3;

  public static final int iv_sport_end_right = 0x7f0901a5;

  public static final int iv_sport_race_details = 0x7f0901a6;

  public static final int iv_sport_race_right_play = 0x7f0901a7;

  public static final int iv_state = 0x7f0901a8;

  public static final int iv_user_center_vip_info = 0x7f0901ab;

  public static final int iv_user_info_top_head = 0x7f0901ac;

  public static final int iv_user_info_type = 0x7f0901ad;

  public static final int iv_wechat = 0x7f0901af;

  public static final int jumpToEnd = 0x7f0901b1;

  public static final int jumpToStart = 0x7f0901b2;

  public static final int label_text_view = 0x7f0901b9;

  public static final int labeled = 0x7f0901ba;

  public static final int layout = 0x7f0901bf;

  /**
   * The twelve lb_control_* fields take entries 0x1c0 through 0x1cb with no break. Their order is
   * alphabetical, so lb_control_closed_captioning comes first and lb_control_thumbs_up last. That
   * order does not follow any order of appearance on screen.
   */
  public static final int lb_control_closed_captioning = 0x7f0901c0;

  public static final int lb_control_fast_forward = 0x7f0901c1;

  public static final int lb_control_fast_rewind = 0x7f0901c2;

  public static final int lb_control_high_quality = 0x7f0901c3;

  public static final int lb_control_more_actions = 0x7f0901c4;

  public static final int lb_control_play_pause = 0x7f0901c5;

  public static final int lb_control_repeat = 0x7f0901c6;

  public static final int lb_control_shuffle = 0x7f0901c7;

  public static final int lb_control_skip_next = 0x7f0901c8;

  public static final int lb_control_skip_previous = 0x7f0901c9;

  public static final int lb_control_thumbs_down = 0x7f0901ca;

  public static final int lb_control_thumbs_up = 0x7f0901cb;

  public static final int lb_focus_animator = 0x7f0901cc;

  public static final int lb_shadow_impl = 0x7f0901cd;

  public static final int lb_slide_transition_value = 0x7f0901ce;

  public static final int left = 0x7f0901d2;

  public static final int leftToRight = 0x7f0901d3;

  public static final int line1 = 0x7f0901d7;

  public static final int line3 = 0x7f0901d8;

  public static final int linear = 0x7f0901d9;

  public static final int listMode = 0x7f0901da;

  public static final int list_item = 0x7f0901db;

  public static final int live_decode_vgv = 0x7f0901dc;

  public static final int ll_banner_bg = 0x7f0901df;

  public static final int ll_bip_wx_img = 0x7f0901e0;

  public static final int ll_buffer = 0x7f0901e1;

  public static final int ll_code = 0x7f0901e4;

  public static final int ll_error = 0x7f0901e7;

  public static final int ll_full_loading = 0x7f0901e8;

  public static final int ll_sport_banner_more = 0x7f0901fd;

  public static final int ll_sport_info_left = 0x7f0901fe;

  public static final int ll_sport_info_right = 0x7f0901ff;

  public static final int ll_sport_playing = 0x7f090200;

  public static final int ll_sport_race_left = 0x7f090201;

  public static final int ll_tab = 0x7f090202;

  public static final int ll_update_bottom = 0x7f090205;

  public static final int load_view = 0x7f090206;

  public static final int loading_view = 0x7f090209;

  public static final int lottie_layer_name = 0x7f09020c;

  public static final int m3_side_sheet = 0x7f09020e;

  public static final int mImagePic = 0x7f09020f;

  public static final int main = 0x7f090210;

  public static final int mainOnly = 0x7f090211;

  public static final int marquee = 0x7f090212;

  public static final int masked = 0x7f090214;

  public static final int match_parent = 0x7f090215;

  /**
   * The material_clock_* names run consecutively from entry 0x216 to 0x21d, eight values in string
   * order. Here material_clock_period_am_button (0x21b) comes before
   * material_clock_period_pm_button (0x21c) because 'a' sorts before 'p'.
   */
  public static final int material_clock_display = 0x7f090216;

  public static final int material_clock_display_and_toggle = 0x7f090217;

  public static final int material_clock_face = 0x7f090218;

  public static final int material_clock_hand = 0x7f090219;

  public static final int material_clock_level = 0x7f09021a;

  public static final int material_clock_period_am_button = 0x7f09021b;

  public static final int material_clock_period_pm_button = 0x7f09021c;

  public static final int material_clock_period_toggle = 0x7f09021d;

  public static final int material_hour_text_input = 0x7f09021e;

  public static final int material_hour_tv = 0x7f09021f;

  public static final int material_label = 0x7f090220;

  public static final int material_minute_text_input = 0x7f090221;

  public static final int material_minute_tv = 0x7f090222;

  public static final int material_textinput_timepicker = 0x7f090223;

  public static final int material_timepicker_cancel_button = 0x7f090224;

  public static final int material_timepicker_container = 0x7f090225;

  public static final int material_timepicker_mode_button = 0x7f090226;

  public static final int material_timepicker_ok_button = 0x7f090227;

  public static final int material_timepicker_view = 0x7f090228;

  public static final int material_value_index = 0x7f090229;

  public static final int matrix = 0x7f09022a;

  public static final int menu_more_channel_tip = 0x7f09022b;

  public static final int message = 0x7f09022d;

  public static final int middle = 0x7f09022e;

  public static final int mini = 0x7f09022f;

  public static final int month_grid = 0x7f090230;

  public static final int month_navigation_bar = 0x7f090231;

  public static final int month_navigation_fragment_toggle = 0x7f090232;

  public static final int month_navigation_next = 0x7f090233;

  public static final int month_navigation_previous = 0x7f090234;

  public static final int month_title = 0x7f090235;

  public static final int motion_base = 0x7f090236;

  /**
   * The mtrl_* block covers entries 0x237 through 0x24d. That is 0x24d - 0x237 + 1 = 23
   * consecutive values, one for each of the 23 mtrl_* fields listed.
   */
  public static final int mtrl_anchor_parent = 0x7f090237;

  public static final int mtrl_calendar_day_selector_frame = 0x7f090238;

  public static final int mtrl_calendar_days_of_week = 0x7f090239;

  public static final int mtrl_calendar_frame = 0x7f09023a;

  public static final int mtrl_calendar_main_pane = 0x7f09023b;

  public static final int mtrl_calendar_months = 0x7f09023c;

  public static final int mtrl_calendar_selection_frame = 0x7f09023d;

  public static final int mtrl_calendar_text_input_frame = 0x7f09023e;

  public static final int mtrl_calendar_year_selector_frame = 0x7f09023f;

  public static final int mtrl_card_checked_layer_id = 0x7f090240;

  public static final int mtrl_child_content_container = 0x7f090241;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090242;

  public static final int mtrl_motion_snapshot_view = 0x7f090243;

  public static final int mtrl_picker_fullscreen = 0x7f090244;

  public static final int mtrl_picker_header = 0x7f090245;

  public static final int mtrl_picker_header_selection_text = 0x7f090246;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090247;

  public static final int mtrl_picker_header_toggle = 0x7f090248;

  public static final int mtrl_picker_text_input_date = 0x7f090249;

  public static final int mtrl_picker_text_input_range_end = 0x7f09024a;

  public static final int mtrl_picker_text_input_range_start = 0x7f09024b;

  public static final int mtrl_picker_title_text = 0x7f09024c;

  public static final int mtrl_view_tag_bottom_padding = 0x7f09024d;

  public static final int multiply = 0x7f09024e;

  /**
   * The six navigation_bar_item_* fields occupy entries 0x24f through 0x254. Sorted by string,
   * ..._large_label_view (0x253) precedes ..._small_label_view (0x254).
   */
  public static final int navigation_bar_item_active_indicator_view = 0x7f09024f;

  public static final int navigation_bar_item_icon_container = 0x7f090250;

  public static final int navigation_bar_item_icon_view = 0x7f090251;

  public static final int navigation_bar_item_labels_group = 0x7f090252;

  public static final int navigation_bar_item_large_label_view = 0x7f090253;

  public static final int navigation_bar_item_small_label_view = 0x7f090254;

  public static final int navigation_header_container = 0x7f090255;

  public static final int need_vip_view = 0x7f090256;

  public static final int no_login_view = 0x7f090259;

  public static final int none = 0x7f09025b;

  public static final int normal = 0x7f09025c;

  public static final int normalScroll = 0x7f09025d;

  public static final int not_start_view = 0x7f09025e;

  public static final int not_url_view = 0x7f09025f;

  public static final int notification_background = 0x7f090260;

  public static final int notification_main_column = 0x7f090261;

  public static final int notification_main_column_container = 0x7f090262;

  public static final int off = 0x7f090265;

  public static final int on = 0x7f090266;

  public static final int outline = 0x7f09026a;

  public static final int outward = 0x7f09026b;

  public static final int packed = 0x7f09026c;

  public static final int parallax = 0x7f09026f;

  public static final int parent = 0x7f090270;

  public static final int parentPanel = 0x7f090271;

  public static final int parentRelative = 0x7f090272;

  public static final int parent_matrix = 0x7f090273;

  public static final int password_toggle = 0x7f090274;

  public static final int path = 0x7f090275;

  public static final int pathRelative = 0x7f090276;

  public static final int pb_video_loading = 0x7f090277;

  public static final int percent = 0x7f09027a;

  public static final int pin = 0x7f09027b;

  public static final int position = 0x7f09027d;

  public static final int postLayout = 0x7f09027e;

  public static final int pressed = 0x7f09027f;

  public static final int progress_circular = 0x7f090282;

  public static final int progress_horizontal = 0x7f090283;

  public static final int qr_bg = 0x7f090284;

  /**
   * Entry 0x285, used as it stands. The next field, qsryzm, is 0x286, and both sort before radio
   * at 0x287.
   */
  public static final int qsrndmm = 0x7f090285;

  public static final int qsryzm = 0x7f090286;

  public static final int radio = 0x7f090287;

  public static final int rectangles = 0x7f09028f;

  public static final int recycler_view = 0x7f090290;

  public static final int red_point = 0x7f090291;

  public static final int restart = 0x7f090292;

  public static final int reverse = 0x7f090293;

  public static final int reverseSawtooth = 0x7f090294;

  public static final int right = 0x7f090296;

  public static final int rightToLeft = 0x7f090297;

  public static final int right_bg_view = 0x7f090298;

  public static final int right_icon = 0x7f090299;

  public static final int right_side = 0x7f09029a;

  public static final int rl_user_center_info = 0x7f0902a3;

  public static final int root = 0x7f0902a5;

  public static final int rounded = 0x7f0902a7;

  public static final int row_index_key = 0x7f0902a9;

  public static final int rv_goods = 0x7f0902aa;

  public static final int save_non_transition_alpha = 0x7f0902b0;

  public static final int save_overlay_view = 0x7f0902b1;

  public static final int sawtooth = 0x7f0902b2;

  public static final int scale = 0x7f0902b3;

  public static final int scale_animator_id = 0x7f0902b4;

  public static final int screen = 0x7f0902b5;

  public static final int scrollIndicatorDown = 0x7f0902b7;

  public static final int scrollIndicatorUp = 0x7f0902b8;

  public static final int scrollView = 0x7f0902b9;

  public static final int scrollable = 0x7f0902ba;

  public static final int search_badge = 0x7f0902bb;

  public static final int search_bar = 0x7f0902bc;

  public static final int search_bar_text_view = 0x7f0902bd;

  public static final int search_button = 0x7f0902c1;

  public static final int search_close_btn = 0x7f0902c2;

  public static final int search_edit_frame = 0x7f0902c4;

  public static final int search_go_btn = 0x7f0902c5;

  public static final int search_mag_icon = 0x7f0902c6;

  public static final int search_plate = 0x7f0902d1;

  public static final int search_src_text = 0x7f0902d3;

  /**
   * The search_view_* fields run without a break from 0x2d4 to 0x2e0, thirteen entries.
   * search_voice_btn then follows at 0x2e1.
   */
  public static final int search_view_background = 0x7f0902d4;

  public static final int search_view_clear_button = 0x7f0902d5;

  public static final int search_view_content_container = 0x7f0902d6;

  public static final int search_view_divider = 0x7f0902d7;

  public static final int search_view_dummy_toolbar = 0x7f0902d8;

  public static final int search_view_edit_text = 0x7f0902d9;

  public static final int search_view_header_container = 0x7f0902da;

  public static final int search_view_root = 0x7f0902db;

  public static final int search_view_scrim = 0x7f0902dc;

  public static final int search_view_search_prefix = 0x7f0902dd;

  public static final int search_view_status_bar_spacer = 0x7f0902de;

  public static final int search_view_toolbar = 0x7f0902df;

  public static final int search_view_toolbar_container = 0x7f0902e0;

  public static final int search_voice_btn = 0x7f0902e1;

  public static final int seek_bar = 0x7f0902e2;

  public static final int select_dialog_listview = 0x7f0902e4;

  public static final int selected = 0x7f0902e5;

  public static final int selection_type = 0x7f0902e6;

  public static final int shortcut = 0x7f0902e9;

  public static final int sin = 0x7f0902ed;

  public static final int slide = 0x7f0902f1;

  public static final int snackbar_action = 0x7f0902f3;

  public static final int snackbar_text = 0x7f0902f4;

  public static final int software = 0x7f0902f7;

  public static final int space = 0x7f0902f9;

  public static final int spacer = 0x7f0902fa;

  public static final int special_effects_controller_view_tag = 0x7f0902fb;

  public static final int spline = 0x7f0902fd;

  public static final int split_action_bar = 0x7f0902fe;

  public static final int spread = 0x7f0902ff;

  public static final int spread_inside = 0x7f090300;

  public static final int square = 0x7f090301;

  public static final int src_atop = 0x7f090302;

  public static final int src_in = 0x7f090303;

  public static final int src_over = 0x7f090304;

  /**
   * Entry 0x305, placed between src_over (0x304) and standard (0x306) by string order. It is used
   * as it stands.
   */
  public static final int srhqddldm = 0x7f090305;

  public static final int standard = 0x7f090306;

  public static final int start = 0x7f090307;

  public static final int startHorizontal = 0x7f090308;

  public static final int startToEnd = 0x7f090309;

  public static final int startVertical = 0x7f09030a;

  public static final int staticLayout = 0x7f09030c;

  public static final int staticPostLayout = 0x7f09030d;

  public static final int stop = 0x7f09030e;

  public static final int stretch = 0x7f09030f;

  public static final int submenuarrow = 0x7f090311;

  public static final int submit_area = 0x7f090312;

  public static final int switch_button = 0x7f090314;

  public static final int szzhmm = 0x7f090316;

  public static final int tabMode = 0x7f090317;

  /**
   * The tag_* fields fill entries 0x31a through 0x326 consecutively, thirteen values sorted by
   * name. Because each one is a positive int, none can equal the platform's View.NO_ID value of
   * -1.
   */
  public static final int tag_accessibility_actions = 0x7f09031a;

  public static final int tag_accessibility_clickable_spans = 0x7f09031b;

  public static final int tag_accessibility_heading = 0x7f09031c;

  public static final int tag_accessibility_pane_title = 0x7f09031d;

  public static final int tag_on_apply_window_listener = 0x7f09031e;

  public static final int tag_on_receive_content_listener = 0x7f09031f;

  public static final int tag_on_receive_content_mime_types = 0x7f090320;

  public static final int tag_screen_reader_focusable = 0x7f090321;

  public static final int tag_state_description = 0x7f090322;

  public static final int tag_transition_group = 0x7f090323;

  public static final int tag_unhandled_key_event_manager = 0x7f090324;

  public static final int tag_unhandled_key_listeners = 0x7f090325;

  public static final int tag_window_insets_animation_callback = 0x7f090326;

  public static final int text = 0x7f090327;

  public static final int text2 = 0x7f090328;

  public static final int textSpacerNoButtons = 0x7f09032a;

  public static final int textSpacerNoTitle = 0x7f09032b;

  public static final int text_input_end_icon = 0x7f09032e;

  public static final int text_input_error_icon = 0x7f09032f;

  public static final int text_input_start_icon = 0x7f090330;

  public static final int textinput_counter = 0x7f090332;

  public static final int textinput_error = 0x7f090333;

  public static final int textinput_helper_text = 0x7f090334;

  public static final int textinput_placeholder = 0x7f090335;

  public static final int textinput_prefix_text = 0x7f090336;

  public static final int textinput_suffix_text = 0x7f090337;

  public static final int time = 0x7f090338;

  public static final int tip_point = 0x7f09033a;

  public static final int title = 0x7f09033b;

  public static final int titleDividerNoCustom = 0x7f09033c;

  public static final int title_template = 0x7f09033d;

  public static final int top = 0x7f090343;

  public static final int topPanel = 0x7f090344;

  public static final int top_bg = 0x7f090345;

  public static final int top_group = 0x7f090346;

  public static final int top_mask = 0x7f090348;

  public static final int touch_outside = 0x7f09034a;

  public static final int transition_current_scene = 0x7f09034d;

  public static final int transition_layout_save = 0x7f09034e;

  public static final int transition_position = 0x7f09034f;

  public static final int transition_scene_layoutid_cache = 0x7f090350;

  public static final int transition_transform = 0x7f090351;

  public static final int triangle = 0x7f090352;

  /**
   * Entry 0x353 (decimal 851), so the full value is 2131296256 + 851 = 2131297107. The tv_* fields
   * that follow begin at 0x37e with tv_agreement_content, 43 entries further on.
   */
  public static final int tv = 0x7f090353;

  public static final int tv_agreement_content = 0x7f09037e;

  public static final int tv_agreement_title = 0x7f09037f;

  public static final int tv_all_time = 0x7f090380;

  public static final int tv_back_look = 0x7f090383;

  public static final int tv_banner_center_title = 0x7f090384;

  public static final int tv_banner_date = 0x7f090385;

  public static final int tv_banner_name = 0x7f090386;

  public static final int tv_banner_video_click = 0x7f090387;

  public static final int tv_big_title = 0x7f090388;

  public static final int tv_buffer_net_speed = 0x7f090389;

  public static final int tv_click = 0x7f09038f;

  public static final int tv_code_tips = 0x7f090390;

  public static final int tv_collect = 0x7f090391;

  public static final int tv_compete = 0x7f090392;

  public static final int tv_curr_time = 0x7f090397;

  public static final int tv_date = 0x7f090398;

  public static final int tv_day = 0x7f090399;

  public static final int tv_day_text = 0x7f09039a;

  public static final int tv_desc = 0x7f09039b;

  public static final int tv_discount_desc = 0x7f09039c;

  public static final int tv_email = 0x7f09039d;

  public static final int tv_empty = 0x7f09039e;

  public static final int tv_error = 0x7f0903a1;

  public static final int tv_error_msg = 0x7f0903a2;

  public static final int tv_exit = 0x7f0903a3;

  /**
   * The fields that follow resume at 0x3a6 and 0x3a7, one past the previous entry. A later step,
   * from tv_full_title (0x3a8) to tv_hour (0x3b2), is ten.
   */
  public static final int tv_fraction = 0x7f0903a5;

  public static final int tv_from = 0x7f0903a6;

  public static final int tv_full_netspeed = 0x7f0903a7;

  public static final int tv_full_title = 0x7f0903a8;

  public static final int tv_hour = 0x7f0903b2;

  public static final int tv_hour_text = 0x7f0903b3;

  public static final int tv_info = 0x7f0903b5;

  public static final int tv_jf_num = 0x7f0903b6;

  public static final int tv_label = 0x7f0903b9;

  public static final int tv_lb_focus_animator = 0x7f0903ba;

  public static final int tv_lebal = 0x7f0903bb;

  public static final int tv_left_team_name = 0x7f0903bc;

  public static final int tv_ll_bip_wx_tips = 0x7f0903c0;

  public static final int tv_main_title = 0x7f0903c3;

  public static final int tv_minute = 0x7f0903c4;

  public static final int tv_minute_text = 0x7f0903c5;

  public static final int tv_month = 0x7f0903c6;

  public static final int tv_name = 0x7f0903c7;

  public static final int tv_net_info = 0x7f0903c8;

  public static final int tv_num = 0x7f0903ca;

  public static final int tv_price = 0x7f0903d3;

  public static final int tv_qr_code_tips = 0x7f0903db;

  public static final int tv_qr_code_two_tips = 0x7f0903dc;

  public static final int tv_refresh_tips = 0x7f0903dd;

  public static final int tv_retry = 0x7f0903de;

  public static final int tv_right_team_fraction = 0x7f0903df;

  public static final int tv_right_team_name = 0x7f0903e0;

  public static final int tv_safe_code = 0x7f0903e1;

  public static final int tv_second_name = 0x7f0903ef;

  public static final int tv_second_title = 0x7f0903f0;

  public static final int tv_seconds = 0x7f0903f1;

  public static final int tv_seconds_text = 0x7f0903f2;

  public static final int tv_select_more = 0x7f0903f3;

  public static final int tv_send_msg_success_tips = 0x7f0903f5;

  public static final int tv_small_title = 0x7f0903f8;

  public static final int tv_sport_banner_more = 0x7f0903fb;

  public static final int tv_sport_name = 0x7f0903fc;

  public static final int tv_status = 0x7f0903fd;

  public static final int tv_tab_vod = 0x7f090400;

  public static final int tv_team_status = 0x7f090402;

  public static final int tv_time = 0x7f090404;

  public static final int tv_tip = 0x7f090405;

  public static final int tv_tips = 0x7f090406;

  public static final int tv_title = 0x7f090407;

  public static final int tv_top_mask = 0x7f09040c;

  public static final int tv_update_cancel = 0x7f09040f;

  public static final int tv_update_query = 0x7f090410;

  public static final int tv_update_tip = 0x7f090411;

  public static final int tv_update_title = 0x7f090412;

  public static final int tv_url = 0x7f090413;

  public static final int tv_user_center_collect = 0x7f090414;

  public static final int tv_user_center_other = 0x7f090415;

  public static final int tv_user_center_top = 0x7f090416;

  public static final int tv_user_center_use = 0x7f090417;

  public static final int tv_user_info_htop_desc = 0x7f090418;

  public static final int tv_user_info_htop_login = 0x7f090419;

  public static final int tv_user_info_htop_name = 0x7f09041a;

  public static final int tv_user_name = 0x7f09041b;

  public static final int tv_vip_desc = 0x7f09041d;

  public static final int tv_year_or_month = 0x7f09041f;

  /**
   * Entry 0x422, used as it stands. It sorts after the tv_ names because 'u' follows 't', and
   * before unchecked at 0x424.
   */
  public static final int uhg_normal = 0x7f090422;

  public static final int unchecked = 0x7f090424;

  public static final int uniform = 0x7f090425;

  public static final int unlabeled = 0x7f090426;

  public static final int up = 0x7f090427;

  public static final int user_center_collect = 0x7f090429;

  public static final int user_center_other = 0x7f09042a;

  public static final int user_center_use = 0x7f09042b;

  public static final int vgv_grid_list = 0x7f090436;

  public static final int video_parent = 0x7f09043a;

  public static final int view_offset_helper = 0x7f09043b;

  public static final int view_pager = 0x7f09043c;

  /**
   * The four view_tree_* fields take entries 0x43d through 0x440 in string order.
   * view_update_bottom follows at 0x441.
   */
  public static final int view_tree_lifecycle_owner = 0x7f09043d;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f09043e;

  public static final int view_tree_saved_state_registry_owner = 0x7f09043f;

  public static final int view_tree_view_model_store_owner = 0x7f090440;

  public static final int view_update_bottom = 0x7f090441;

  public static final int visible = 0x7f090442;

  public static final int visible_removing_fragment_view_tag = 0x7f090443;

  /**
   * Entry 0x444, located between visible_removing_fragment_view_tag (0x443) and with_icon (0x446).
   */
  public static final int vod_decode_vgv = 0x7f090444;

  public static final int with_icon = 0x7f090446;

  public static final int withinBounds = 0x7f090447;

  public static final int wrap = 0x7f090448;

  public static final int wrap_content = 0x7f090449;

  /**
   * Entry 0x44b, used as it stands. It is one below zbzj, the final field.
   */
  public static final int yqltzj = 0x7f09044b;

  /**
   * The last and highest value in the class, entry 0x44c (decimal 1100), which is 2131297356 as a
   * full decimal int. The values here therefore range from 2131296257 to 2131297356. The entry
   * still fits in its 16-bit field, far below 0xffff = 65535.
   */
  public static final int zbzj = 0x7f09044c;
}
