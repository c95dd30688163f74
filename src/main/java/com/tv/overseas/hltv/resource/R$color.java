/*
 * Integer constants whose values rise with the sort order of their names under Java's
 * String.compareTo, from 2131034145 for bg_dialog to 2131034885 for white_90. Every value lies
 * above the highest one in R$anim and below the lowest one in R$dimen, so among these files a
 * number in this range can only come from here. The values are not contiguous: 2131034159 through
 * 2131034170, for instance, belong to no name, so one constant cannot be reached from another by
 * arithmetic.
 */
package com.tv.overseas.hltv.resource;

/**
 * Final and with no declared constructor, so Java supplies a public no-argument one, but an
 * instance would carry no state and callers read the static fields directly. Each field is a
 * compile-time constant, so javac copies its number into every class that reads it, and a changed
 * value reaches those classes only after they are recompiled.
 */
public final class R$color {
  public static final int bg_dialog = 2131034145;

  public static final int bg_dialog_bg = 2131034146;

  public static final int bg_gradient_end_color = 2131034147;

  public static final int bg_gradient_start_color = 2131034148;

  public static final int black = 2131034149;

  public static final int black_0 = 2131034150;

  /**
   * black_100 sorts before black_30 because names compare character by character and '1' precedes
   * '3'; the values follow that order, 2131034151 then 2131034152.
   */
  public static final int black_100 = 2131034151;

  public static final int black_30 = 2131034152;

  public static final int black_50 = 2131034153;

  public static final int black_60 = 2131034154;

  public static final int black_70 = 2131034155;

  public static final int black_80 = 2131034156;

  public static final int black_90 = 2131034157;

  public static final int black_full_66 = 2131034158;

  public static final int cccccc = 2131034171;

  public static final int cccccc_60 = 2131034172;

  public static final int color_181818 = 2131034175;

  public static final int color_181A21 = 2131034176;

  public static final int color_181A21_0 = 2131034177;

  public static final int color_181A21_90 = 2131034178;

  public static final int color_181A21_95 = 2131034179;

  public static final int color_1A1A1A = 2131034180;

  /**
   * Differs from color_1A1A1A only in letter case, yet the two are separate constants, 2131034180
   * and 2131034181, with the uppercase name sorting first.
   */
  public static final int color_1a1a1a = 2131034181;

  public static final int color_21242C = 2131034182;

  public static final int color_23242E = 2131034183;

  public static final int color_292A35 = 2131034186;

  public static final int color_2C2E3E = 2131034187;

  public static final int color_303138 = 2131034188;

  public static final int color_32353E = 2131034189;

  public static final int color_33363B = 2131034190;

  public static final int color_339CFF = 2131034191;

  public static final int color_339CFF_10 = 2131034192;

  public static final int color_3E3E3E = 2131034194;

  public static final int color_434553 = 2131034195;

  public static final int color_47474D = 2131034196;

  public static final int color_6BC97C = 2131034198;

  public static final int color_6E3824 = 2131034199;

  public static final int color_7C3C19 = 2131034200;

  public static final int color_808080 = 2131034201;

  public static final int color_9933 = 2131034203;

  public static final int color_999999 = 2131034204;

  public static final int color_999999_20 = 2131034205;

  public static final int color_A2A3A6 = 2131034206;

  public static final int color_CBCBCB = 2131034208;

  public static final int color_DAA983 = 2131034209;

  public static final int color_E0EDFD = 2131034210;

  public static final int color_EEC09C = 2131034212;

  public static final int color_F15B31 = 2131034213;

  public static final int color_F93B3B = 2131034215;

  public static final int color_F97828 = 2131034216;

  public static final int color_FDFAFA = 2131034217;

  public static final int color_FF2F2F = 2131034218;

  public static final int color_FF3E3E = 2131034219;

  public static final int color_FF6100 = 2131034220;

  public static final int color_FF6426 = 2131034221;

  public static final int color_FF8032 = 2131034222;

  public static final int color_FF8032_10 = 2131034223;

  public static final int color_FF9B66 = 2131034224;

  public static final int color_FFF6EC = 2131034225;

  /**
   * Lowercase letters sort after every uppercase one, which puts this name after color_FFF6EC.
   */
  public static final int color_c1cad5 = 2131034226;

  public static final int color_f2f2f2 = 2131034231;

  /**
   * Numbering jumps here from 2131034231 to 2131034632.
   */
  public static final int main_bg = 2131034632;

  public static final int transparent = 2131034870;

  public static final int white = 2131034871;

  public static final int white_0 = 2131034872;

  public static final int white_10 = 2131034873;

  public static final int white_100 = 2131034874;

  public static final int white_15 = 2131034875;

  public static final int white_20 = 2131034876;

  public static final int white_3 = 2131034877;

  public static final int white_30 = 2131034878;

  public static final int white_40 = 2131034879;

  public static final int white_5 = 2131034880;

  public static final int white_50 = 2131034881;

  public static final int white_60 = 2131034882;

  public static final int white_70 = 2131034883;

  public static final int white_80 = 2131034884;

  public static final int white_90 = 2131034885;
}
