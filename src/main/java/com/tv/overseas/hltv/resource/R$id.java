/*
 * Ten int constants, sorted by name, with values from 2131296346 to 2131296948; the gaps between
 * them vary, so none can be derived from another.
 */
package com.tv.overseas.hltv.resource;

public final class R$id {
  public static final int alpha_animator_id = 2131296346;

  public static final int is_scale = 2131296619;

  public static final int item_image_animator_id = 2131296622;

  public static final int item_layout_animator_id = 2131296623;

  public static final int item_text_color_animator_id = 2131296625;

  public static final int item_translation_animator_id = 2131296627;

  public static final int item_view_item = 2131296628;

  public static final int item_view_viewholder = 2131296629;

  public static final int menu_more_channel_tip = 2131296811;

  public static final int scale_animator_id = 2131296948;
}
