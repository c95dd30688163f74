/*
 * Two int constants with adjacent values, 2131165377 then 2131165378.
 */
package com.tv.overseas.hltv.resource;

public final class R$drawable {
  public static final int bg_white_10_radius_10 = 2131165377;

  public static final int bg_white_radius_10 = 2131165378;
}
