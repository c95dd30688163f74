/*
 * Integer constants whose values rise with the string order of their names, from 2131689472 for
 * _1080p to 2131689803 for vip_time, all above the R$id values and below the R$style ones. Long
 * runs are contiguous, such as the key_ and live_ names, while elsewhere numbers are skipped,
 * sometimes by dozens, so no constant can be computed from another and each must be referenced by
 * its exact name, spelling included.
 */
package com.tv.overseas.hltv.resource;

/**
 * Every field is a static final int set from a literal, hence a compile-time constant: it may
 * serve as a case label in a switch, and javac copies its number into each reading class, which
 * sees a new value only after being recompiled.
 */
public final class R$string {
  /**
   * A Java identifier may not start with a digit, and this one starts with '_', which sorts before
   * any lowercase letter; that puts it first, at 2131689472, 28 below about.
   */
  public static final int _1080p = 2131689472;

  public static final int about = 2131689500;

  public static final int acquire_again = 2131689501;

  public static final int acquire_again_time = 2131689502;

  public static final int activate_success = 2131689503;

  public static final int add_watch_list_fail = 2131689504;

  public static final int add_watch_list_succes = 2131689505;

  public static final int add_wechat_get_activate_code = 2131689506;

  public static final int all = 2131689507;

  /**
   * 2131689508 has no name; all is 2131689507.
   */
  public static final int app_name = 2131689509;

  public static final int auto_back = 2131689511;

  /**
   * Jumps from auto_back at 2131689511 to 2131689521, leaving nine numbers unnamed.
   */
  public static final int cibn_exit_cancel = 2131689521;

  public static final int cibn_exit_ok = 2131689522;

  public static final int cibn_exit_tip = 2131689523;

  public static final int clear = 2131689524;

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

  public static final int error_email = 2131689539;

  public static final int error_validate_code = 2131689541;

  public static final int exception_network = 2131689542;

  public static final int exit = 2131689543;

  public static final int feedback_str = 2131689556;

  public static final int filter_no_data = 2131689557;

  public static final int find = 2131689558;

  public static final int finish = 2131689559;

  public static final int forget_pwd = 2131689560;

  public static final int full_screen_stretching = 2131689561;

  /**
   * full_screen_stretching is 2131689561 and home is 2131689563; 2131689562 is unnamed.
   */
  public static final int home = 2131689563;

  public static final int input_code_to_activate = 2131689566;

  public static final int input_pwd = 2131689567;

  public static final int input_received_code = 2131689568;

  public static final int intelligent_full_screen = 2131689569;

  /**
   * Starts an unbroken run from 2131689571 to 2131689632 covering the key_, live_ and login names
   * and logout. Digits sort before letters, so key_0 to key_9 come first.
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

  /**
   * key_back follows key_b because key_b is its prefix, and precedes key_c; the same rule places
   * key_com, key_del, key_jian and key_xia right after their one-letter prefixes.
   */
  public static final int key_back = 2131689583;

  public static final int key_c = 2131689584;

  public static final int key_com = 2131689585;

  public static final int key_d = 2131689586;

  public static final int key_del = 2131689587;

  public static final int key_e = 2131689588;

  public static final int key_f = 2131689589;

  public static final int key_g = 2131689590;

  public static final int key_h = 2131689591;

  public static final int key_i = 2131689592;

  public static final int key_j = 2131689593;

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
   * key_sure and key_symbol_15 both sort after key_s and before key_t; 'u' precedes 'y', so
   * key_sure comes first.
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

  public static final int live = 2131689614;

  /**
   * The four numbered live_key names precede the worded ones because '0' sorts before any letter.
   */
  public static final int live_key_01 = 2131689615;

  public static final int live_key_02 = 2131689616;

  public static final int live_key_03 = 2131689617;

  public static final int live_key_04 = 2131689618;

  public static final int live_key_left_right_action = 2131689619;

  public static final int live_key_left_right_tip = 2131689620;

  public static final int live_key_menu_action = 2131689621;

  public static final int live_key_menu_tip = 2131689622;

  public static final int live_key_ok_action = 2131689623;

  public static final int live_key_ok_tip = 2131689624;

  public static final int live_key_up_down_action = 2131689625;

  public static final int live_key_up_down_tip = 2131689626;

  public static final int live_time_shift_not_support = 2131689627;

  public static final int login = 2131689628;

  public static final int login_register_with_email = 2131689629;

  public static final int login_right_now = 2131689630;

  public static final int login_with_google = 2131689631;

  public static final int logout = 2131689632;

  /**
   * logout ends at 2131689632 and me starts at 2131689666, a gap of 33 unnamed numbers.
   */
  public static final int me = 2131689666;

  /**
   * Another wide jump: me is 2131689666 and next is 2131689729.
   */
  public static final int next = 2131689729;

  public static final int next_notice = 2131689730;

  public static final int no_advertisement = 2131689731;

  public static final int no_data_tip = 2131689732;

  public static final int no_search_result = 2131689733;

  public static final int not_support = 2131689734;

  public static final int not_vip_open_now = 2131689735;

  public static final int original_scale = 2131689736;

  /**
   * original_scale is 2131689736, then five numbers go unnamed before this one.
   */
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

  public static final int reload = 2131689756;

  public static final int remove_watch_list_fail = 2131689757;

  public static final int remove_watch_list_succes = 2131689758;

  public static final int reset_account_pwd = 2131689759;

  public static final int reset_pwd = 2131689760;

  public static final int resubccribe = 2131689761;

  public static final int result_sear_content = 2131689762;

  public static final int scale = 2131689763;

  public static final int search = 2131689764;

  public static final int search_default_tip = 2131689765;

  /**
   * search_default_tip at 2131689765 is followed by four unnamed values.
   */
  public static final int send_error = 2131689770;

  public static final int set_pwd = 2131689771;

  public static final int set_pwd_tip = 2131689772;

  public static final int setting_title = 2131689773;

  /**
   * setting_title at 2131689773 and sport at 2131689776 leave two numbers between them.
   */
  public static final int sport = 2131689776;

  public static final int str_channel_invalid = 2131689779;

  public static final int str_press = 2131689780;

  public static final int subccribe = 2131689781;

  public static final int terms_dialog_cancel = 2131689782;

  public static final int terms_dialog_ok = 2131689783;

  public static final int terms_dialog_privacy = 2131689784;

  public static final int terms_dialog_title = 2131689785;

  public static final int terms_dialog_user = 2131689786;

  public static final int to_watch_other = 2131689787;

  /**
   * to_watch_other is 2131689787; 2131689788 has no name.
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

  /**
   * Highest value in the file.
   */
  public static final int vip_time = 2131689803;
}
