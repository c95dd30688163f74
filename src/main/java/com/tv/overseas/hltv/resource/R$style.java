/*
 * Four int constants; the values 2131755294 to 2131755298 skip 2131755297.
 */
package com.tv.overseas.hltv.resource;

public final class R$style {
  public static final int DialogTheme = 2131755294;

  public static final int ExitBottomScreenDialogTheme = 2131755295;

  public static final int ExitFullScreenDialogTheme = 2131755296;

  public static final int FullScreenDialogTheme = 2131755298;
}
