/*
 * Three int constants with consecutive values, 2130771997 to 2130771999.
 */
package com.tv.overseas.hltv.resource;

public final class R$anim {
  public static final int host_cycle = 2130771997;

  public static final int host_shake = 2130771998;

  public static final int host_shake_y = 2130771999;
}
