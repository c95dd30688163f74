/*
 * Integer constants whose values rise with the string sort order of their names, running from
 * 2131100374 for p_0 to 2131100816 for pm_74, above every value in R$color and below every value
 * in R$drawable. The digits in a name give neither its value nor its numeric rank: names compare
 * as text, so p_1000 (2131100378) comes before p_102 (2131100380). Every p_ name precedes every
 * pm_ name because '_' sorts before 'm'. Some numbers inside the range have no name at all, so
 * code must refer to constants by name rather than by counting from a neighbour.
 */
package com.tv.overseas.hltv.resource;

/**
 * Holds only static final int fields with literal initializers, which makes each one a
 * compile-time constant: it can serve as a switch case label, and javac copies its number into
 * every class that reads it, so a changed number does not reach classes built earlier until they
 * are recompiled.
 */
public final class R$dimen {
  /**
   * Lowest value in the file; every other constant here is larger.
   */
  public static final int p_0 = 2131100374;

  /**
   * String order puts p_1, p_10, p_100 and p_1000 at 2131100375 through 2131100378, one after
   * another, ahead of p_1002.
   */
  public static final int p_1 = 2131100375;

  public static final int p_10 = 2131100376;

  public static final int p_100 = 2131100377;

  public static final int p_1000 = 2131100378;

  public static final int p_1002 = 2131100379;

  public static final int p_102 = 2131100380;

  /**
   * No constant holds 2131100381: p_102 is 2131100380 and this one is 2131100382, so the value of
   * one name cannot be found by adding to its neighbour's.
   */
  public static final int p_1023 = 2131100382;

  public static final int p_1035 = 2131100383;

  public static final int p_104 = 2131100384;

  public static final int p_105 = 2131100385;

  public static final int p_1050 = 2131100386;

  public static final int p_106 = 2131100387;

  public static final int p_1060 = 2131100388;

  public static final int p_1065 = 2131100389;

  public static final int p_108 = 2131100390;

  public static final int p_1080 = 2131100391;

  public static final int p_109 = 2131100392;

  public static final int p_1095 = 2131100393;

  public static final int p_11 = 2131100394;

  public static final int p_110 = 2131100395;

  public static final int p_1100 = 2131100396;

  public static final int p_111 = 2131100397;

  public static final int p_1110 = 2131100398;

  public static final int p_112 = 2131100399;

  public static final int p_1120 = 2131100400;

  public static final int p_1130 = 2131100401;

  public static final int p_114 = 2131100402;

  public static final int p_115 = 2131100403;

  public static final int p_1150 = 2131100404;

  public static final int p_118 = 2131100405;

  /**
   * Sits between p_118 (2131100405) and p_120 (2131100407): at the second digit '1' sorts before
   * '2', and a name that is a prefix of another, as p_12 is of p_120, sorts first.
   */
  public static final int p_12 = 2131100406;

  public static final int p_120 = 2131100407;

  public static final int p_1200 = 2131100408;

  public static final int p_121 = 2131100409;

  public static final int p_122 = 2131100410;

  /**
   * 2131100411 is skipped between p_122 and this constant.
   */
  public static final int p_123 = 2131100412;

  public static final int p_124 = 2131100413;

  public static final int p_1241 = 2131100414;

  public static final int p_125 = 2131100415;

  public static final int p_1258 = 2131100416;

  public static final int p_127 = 2131100417;

  public static final int p_128 = 2131100418;

  public static final int p_1280 = 2131100419;

  public static final int p_1290 = 2131100420;

  public static final int p_13 = 2131100421;

  public static final int p_130 = 2131100422;

  public static final int p_131 = 2131100423;

  public static final int p_132 = 2131100424;

  public static final int p_134 = 2131100425;

  public static final int p_1340 = 2131100426;

  public static final int p_135 = 2131100427;

  public static final int p_136 = 2131100428;

  public static final int p_137 = 2131100429;

  public static final int p_138 = 2131100430;

  public static final int p_14 = 2131100431;

  public static final int p_140 = 2131100432;

  public static final int p_142 = 2131100433;

  public static final int p_1422 = 2131100434;

  public static final int p_1432 = 2131100435;

  public static final int p_145 = 2131100436;

  /**
   * Follows p_145 at a distance of two; 2131100437 has no name.
   */
  public static final int p_148 = 2131100438;

  public static final int p_1490 = 2131100439;

  public static final int p_15 = 2131100440;

  public static final int p_150 = 2131100441;

  public static final int p_152 = 2131100442;

  public static final int p_154 = 2131100443;

  /**
   * p_154 is 2131100443 and this is 2131100445, leaving 2131100444 unnamed.
   */
  public static final int p_1560 = 2131100445;

  public static final int p_158 = 2131100446;

  public static final int p_1580 = 2131100447;

  public static final int p_159 = 2131100448;

  public static final int p_16 = 2131100449;

  public static final int p_160 = 2131100450;

  public static final int p_1605 = 2131100451;

  public static final int p_163 = 2131100452;

  public static final int p_164 = 2131100453;

  public static final int p_165 = 2131100454;

  public static final int p_166 = 2131100455;

  public static final int p_1660 = 2131100456;

  public static final int p_168 = 2131100457;

  public static final int p_17 = 2131100458;

  public static final int p_170 = 2131100459;

  public static final int p_173 = 2131100460;

  public static final int p_174 = 2131100461;

  public static final int p_175 = 2131100462;

  public static final int p_176 = 2131100463;

  public static final int p_1760 = 2131100464;

  public static final int p_177 = 2131100465;

  public static final int p_1780 = 2131100466;

  public static final int p_1786 = 2131100467;

  public static final int p_18 = 2131100468;

  public static final int p_180 = 2131100469;

  public static final int p_184 = 2131100470;

  public static final int p_185 = 2131100471;

  public static final int p_186 = 2131100472;

  public static final int p_187 = 2131100473;

  public static final int p_189 = 2131100474;

  public static final int p_19 = 2131100475;

  public static final int p_190 = 2131100476;

  public static final int p_192 = 2131100477;

  /**
   * p_1920 sorts after p_192, its prefix, and before p_193.
   */
  public static final int p_1920 = 2131100478;

  public static final int p_193 = 2131100479;

  /**
   * 2131100480 is unused here, between p_193 and p_195.
   */
  public static final int p_195 = 2131100481;

  public static final int p_198 = 2131100482;

  public static final int p_199 = 2131100483;

  /**
   * After every name beginning p_1, p_2 starts at 2131100484, one above p_199; the same holds for
   * later leading digits, as p_3 follows p_296 and p_4 follows p_397.
   */
  public static final int p_2 = 2131100484;

  public static final int p_20 = 2131100485;

  public static final int p_200 = 2131100486;

  public static final int p_201 = 2131100487;

  public static final int p_202 = 2131100488;

  public static final int p_203 = 2131100489;

  public static final int p_204 = 2131100490;

  public static final int p_205 = 2131100491;

  public static final int p_207 = 2131100492;

  public static final int p_208 = 2131100493;

  public static final int p_209 = 2131100494;

  public static final int p_21 = 2131100495;

  public static final int p_210 = 2131100496;

  public static final int p_211 = 2131100497;

  public static final int p_215 = 2131100498;

  public static final int p_216 = 2131100499;

  public static final int p_217 = 2131100500;

  public static final int p_218 = 2131100501;

  public static final int p_22 = 2131100502;

  public static final int p_220 = 2131100503;

  public static final int p_222 = 2131100504;

  public static final int p_224 = 2131100505;

  public static final int p_225 = 2131100506;

  public static final int p_226 = 2131100507;

  public static final int p_23 = 2131100508;

  public static final int p_230 = 2131100509;

  public static final int p_235 = 2131100510;

  public static final int p_236 = 2131100511;

  public static final int p_24 = 2131100512;

  public static final int p_240 = 2131100513;

  public static final int p_243 = 2131100514;

  public static final int p_248 = 2131100515;

  public static final int p_25 = 2131100516;

  public static final int p_250 = 2131100517;

  public static final int p_252 = 2131100518;

  public static final int p_253 = 2131100519;

  public static final int p_255 = 2131100520;

  public static final int p_256 = 2131100521;

  public static final int p_257 = 2131100522;

  public static final int p_26 = 2131100523;

  public static final int p_260 = 2131100524;

  public static final int p_262 = 2131100525;

  public static final int p_265 = 2131100526;

  public static final int p_266 = 2131100527;

  public static final int p_27 = 2131100528;

  public static final int p_270 = 2131100529;

  public static final int p_273 = 2131100530;

  public static final int p_274 = 2131100531;

  public static final int p_275 = 2131100532;

  public static final int p_276 = 2131100533;

  public static final int p_278 = 2131100534;

  public static final int p_28 = 2131100535;

  public static final int p_280 = 2131100536;

  public static final int p_281 = 2131100537;

  public static final int p_285 = 2131100538;

  public static final int p_288 = 2131100539;

  public static final int p_29 = 2131100540;

  public static final int p_290 = 2131100541;

  public static final int p_292 = 2131100542;

  /**
   * Two above p_292 (2131100542); 2131100543 carries no name.
   */
  public static final int p_295 = 2131100544;

  public static final int p_296 = 2131100545;

  public static final int p_3 = 2131100546;

  public static final int p_30 = 2131100547;

  public static final int p_300 = 2131100548;

  public static final int p_305 = 2131100549;

  public static final int p_308 = 2131100550;

  public static final int p_310 = 2131100551;

  public static final int p_312 = 2131100552;

  public static final int p_313 = 2131100553;

  public static final int p_315 = 2131100554;

  public static final int p_317 = 2131100555;

  public static final int p_318 = 2131100556;

  public static final int p_319 = 2131100557;

  public static final int p_32 = 2131100558;

  public static final int p_320 = 2131100559;

  public static final int p_322 = 2131100560;

  public static final int p_324 = 2131100561;

  public static final int p_325 = 2131100562;

  public static final int p_328 = 2131100563;

  public static final int p_33 = 2131100564;

  public static final int p_330 = 2131100565;

  public static final int p_332 = 2131100566;

  public static final int p_333 = 2131100567;

  public static final int p_334 = 2131100568;

  public static final int p_336 = 2131100569;

  public static final int p_337 = 2131100570;

  public static final int p_34 = 2131100571;

  public static final int p_340 = 2131100572;

  public static final int p_344 = 2131100573;

  public static final int p_348 = 2131100574;

  public static final int p_35 = 2131100575;

  public static final int p_350 = 2131100576;

  public static final int p_351 = 2131100577;

  public static final int p_352 = 2131100578;

  public static final int p_356 = 2131100579;

  public static final int p_36 = 2131100580;

  public static final int p_360 = 2131100581;

  public static final int p_362 = 2131100582;

  public static final int p_363 = 2131100583;

  public static final int p_365 = 2131100584;

  public static final int p_366 = 2131100585;

  public static final int p_37 = 2131100586;

  public static final int p_370 = 2131100587;

  /**
   * p_370 is 2131100587 and this is 2131100589; nothing is assigned 2131100588.
   */
  public static final int p_375 = 2131100589;

  public static final int p_38 = 2131100590;

  public static final int p_380 = 2131100591;

  public static final int p_384 = 2131100592;

  public static final int p_386 = 2131100593;

  public static final int p_388 = 2131100594;

  public static final int p_390 = 2131100595;

  public static final int p_394 = 2131100596;

  public static final int p_396 = 2131100597;

  public static final int p_397 = 2131100598;

  public static final int p_4 = 2131100599;

  public static final int p_40 = 2131100600;

  public static final int p_400 = 2131100601;

  public static final int p_402 = 2131100602;

  public static final int p_404 = 2131100603;

  public static final int p_406 = 2131100604;

  public static final int p_408 = 2131100605;

  public static final int p_409 = 2131100606;

  public static final int p_41 = 2131100607;

  public static final int p_410 = 2131100608;

  public static final int p_414 = 2131100609;

  public static final int p_415 = 2131100610;

  public static final int p_418 = 2131100611;

  public static final int p_42 = 2131100612;

  public static final int p_420 = 2131100613;

  public static final int p_422 = 2131100614;

  public static final int p_424 = 2131100615;

  public static final int p_425 = 2131100616;

  public static final int p_427 = 2131100617;

  public static final int p_43 = 2131100618;

  public static final int p_430 = 2131100619;

  public static final int p_434 = 2131100620;

  public static final int p_438 = 2131100621;

  public static final int p_44 = 2131100622;

  public static final int p_440 = 2131100623;

  /**
   * 2131100624 sits unnamed between p_440 and p_445.
   */
  public static final int p_445 = 2131100625;

  public static final int p_446 = 2131100626;

  public static final int p_448 = 2131100627;

  public static final int p_45 = 2131100628;

  public static final int p_450 = 2131100629;

  public static final int p_455 = 2131100630;

  public static final int p_456 = 2131100631;

  public static final int p_458 = 2131100632;

  public static final int p_46 = 2131100633;

  public static final int p_460 = 2131100634;

  public static final int p_461 = 2131100635;

  public static final int p_462 = 2131100636;

  public static final int p_463 = 2131100637;

  public static final int p_464 = 2131100638;

  public static final int p_465 = 2131100639;

  public static final int p_468 = 2131100640;

  /**
   * 2131100641 is skipped, so p_468 and p_470 differ by two.
   */
  public static final int p_470 = 2131100642;

  public static final int p_472 = 2131100643;

  public static final int p_474 = 2131100644;

  public static final int p_475 = 2131100645;

  public static final int p_48 = 2131100646;

  public static final int p_480 = 2131100647;

  public static final int p_482 = 2131100648;

  public static final int p_485 = 2131100649;

  public static final int p_486 = 2131100650;

  public static final int p_490 = 2131100651;

  public static final int p_498 = 2131100652;

  public static final int p_5 = 2131100653;

  public static final int p_50 = 2131100654;

  public static final int p_500 = 2131100655;

  public static final int p_502 = 2131100656;

  public static final int p_505 = 2131100657;

  public static final int p_506 = 2131100658;

  public static final int p_510 = 2131100659;

  public static final int p_513 = 2131100660;

  public static final int p_515 = 2131100661;

  public static final int p_52 = 2131100662;

  public static final int p_520 = 2131100663;

  public static final int p_53 = 2131100664;

  public static final int p_530 = 2131100665;

  public static final int p_54 = 2131100666;

  public static final int p_540 = 2131100667;

  public static final int p_541 = 2131100668;

  public static final int p_543 = 2131100669;

  public static final int p_544 = 2131100670;

  public static final int p_55 = 2131100671;

  public static final int p_550 = 2131100672;

  public static final int p_557 = 2131100673;

  public static final int p_56 = 2131100674;

  public static final int p_560 = 2131100675;

  public static final int p_564 = 2131100676;

  public static final int p_567 = 2131100677;

  public static final int p_57 = 2131100678;

  public static final int p_570 = 2131100679;

  public static final int p_575 = 2131100680;

  public static final int p_576 = 2131100681;

  public static final int p_578 = 2131100682;

  public static final int p_58 = 2131100683;

  public static final int p_580 = 2131100684;

  public static final int p_59 = 2131100685;

  public static final int p_590 = 2131100686;

  public static final int p_592 = 2131100687;

  public static final int p_597 = 2131100688;

  public static final int p_6 = 2131100689;

  public static final int p_60 = 2131100690;

  public static final int p_600 = 2131100691;

  public static final int p_610 = 2131100692;

  public static final int p_62 = 2131100693;

  public static final int p_620 = 2131100694;

  public static final int p_625 = 2131100695;

  public static final int p_628 = 2131100696;

  public static final int p_63 = 2131100697;

  public static final int p_630 = 2131100698;

  public static final int p_638 = 2131100699;

  public static final int p_64 = 2131100700;

  public static final int p_640 = 2131100701;

  public static final int p_643 = 2131100702;

  public static final int p_644 = 2131100703;

  public static final int p_645 = 2131100704;

  public static final int p_65 = 2131100705;

  public static final int p_650 = 2131100706;

  public static final int p_653 = 2131100707;

  public static final int p_658 = 2131100708;

  /**
   * The only name here with a word after its digits. It sorts after p_658 (2131100708) because '_'
   * outranks '8', and before p_66 (2131100710) because '5' precedes '6'.
   */
  public static final int p_65_left = 2131100709;

  public static final int p_66 = 2131100710;

  public static final int p_660 = 2131100711;

  public static final int p_664 = 2131100712;

  public static final int p_666 = 2131100713;

  public static final int p_667 = 2131100714;

  public static final int p_674 = 2131100715;

  public static final int p_675 = 2131100716;

  public static final int p_676 = 2131100717;

  public static final int p_678 = 2131100718;

  public static final int p_68 = 2131100719;

  public static final int p_680 = 2131100720;

  public static final int p_682 = 2131100721;

  public static final int p_684 = 2131100722;

  public static final int p_686 = 2131100723;

  public static final int p_690 = 2131100724;

  public static final int p_7 = 2131100725;

  public static final int p_70 = 2131100726;

  public static final int p_700 = 2131100727;

  public static final int p_705 = 2131100728;

  public static final int p_710 = 2131100729;

  public static final int p_711 = 2131100730;

  public static final int p_716 = 2131100731;

  public static final int p_72 = 2131100732;

  public static final int p_720 = 2131100733;

  public static final int p_723 = 2131100734;

  public static final int p_726 = 2131100735;

  /**
   * p_726 is 2131100735; 2131100736 has no name.
   */
  public static final int p_730 = 2131100737;

  public static final int p_732 = 2131100738;

  public static final int p_74 = 2131100739;

  public static final int p_740 = 2131100740;

  public static final int p_742 = 2131100741;

  public static final int p_746 = 2131100742;

  public static final int p_75 = 2131100743;

  public static final int p_750 = 2131100744;

  public static final int p_76 = 2131100745;

  public static final int p_760 = 2131100746;

  public static final int p_764 = 2131100747;

  public static final int p_77 = 2131100748;

  public static final int p_770 = 2131100749;

  public static final int p_774 = 2131100750;

  public static final int p_78 = 2131100751;

  public static final int p_783 = 2131100752;

  public static final int p_786 = 2131100753;

  public static final int p_789 = 2131100754;

  public static final int p_79 = 2131100755;

  public static final int p_790 = 2131100756;

  public static final int p_796 = 2131100757;

  public static final int p_797 = 2131100758;

  public static final int p_8 = 2131100759;

  public static final int p_80 = 2131100760;

  public static final int p_800 = 2131100761;

  public static final int p_810 = 2131100762;

  public static final int p_814 = 2131100763;

  public static final int p_820 = 2131100764;

  public static final int p_823 = 2131100765;

  public static final int p_828 = 2131100766;

  public static final int p_830 = 2131100767;

  public static final int p_838 = 2131100768;

  public static final int p_84 = 2131100769;

  public static final int p_840 = 2131100770;

  public static final int p_844 = 2131100771;

  public static final int p_849 = 2131100772;

  public static final int p_85 = 2131100773;

  public static final int p_852 = 2131100774;

  public static final int p_86 = 2131100775;

  public static final int p_860 = 2131100776;

  public static final int p_865 = 2131100777;

  /**
   * Last hole among the p_ names: 2131100778 lies unnamed between p_865 and this one.
   */
  public static final int p_870 = 2131100779;

  public static final int p_88 = 2131100780;

  public static final int p_89 = 2131100781;

  public static final int p_90 = 2131100782;

  public static final int p_900 = 2131100783;

  public static final int p_903 = 2131100784;

  public static final int p_906 = 2131100785;

  public static final int p_91 = 2131100786;

  public static final int p_910 = 2131100787;

  public static final int p_92 = 2131100788;

  public static final int p_923 = 2131100789;

  public static final int p_935 = 2131100790;

  public static final int p_94 = 2131100791;

  public static final int p_940 = 2131100792;

  public static final int p_95 = 2131100793;

  public static final int p_96 = 2131100794;

  public static final int p_960 = 2131100795;

  public static final int p_972 = 2131100796;

  public static final int p_985 = 2131100797;

  public static final int p_99 = 2131100798;

  public static final int p_995 = 2131100799;

  public static final int p_998 = 2131100800;

  /**
   * 'm' sorts after every digit, so p_m_12 comes after p_998 (2131100800) and closes the p_ names.
   */
  public static final int p_m_12 = 2131100801;

  /**
   * The pm_ names begin here at 2131100802 and run without gaps through pm_74 at 2131100816, in
   * the same string order as the p_ names, so pm_100 precedes pm_15 and pm_7 follows pm_65.
   */
  public static final int pm_10 = 2131100802;

  public static final int pm_100 = 2131100803;

  public static final int pm_15 = 2131100804;

  public static final int pm_2 = 2131100805;

  public static final int pm_20 = 2131100806;

  public static final int pm_3 = 2131100807;

  public static final int pm_4 = 2131100808;

  public static final int pm_40 = 2131100809;

  public static final int pm_48 = 2131100810;

  public static final int pm_50 = 2131100811;

  public static final int pm_58 = 2131100812;

  public static final int pm_60 = 2131100813;

  public static final int pm_65 = 2131100814;

  public static final int pm_7 = 2131100815;

  /**
   * Highest value in the file.
   */
  public static final int pm_74 = 2131100816;
}
