/*
 * Gives one fast-episode item's start line, end line, container and number text as fields, found
 * once by bind under the item's root view. bind checks end_line, item_container, start_line and
 * tv_num in that order and throws on the first absent one.
 */
package com.tv.overseas.hltv.player.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralredor.scale.ScaleTextView;
import com.tv.overseas.hltv.player.R;

/**
 * View binding of the vod_presenter_play_float_item_fast_episode layout.
 */
public final class VodPresenterPlayFloatItemFastEpisodeBinding implements ViewBinding {
  public final View rootView;

  /**
   * Typed as plain View, as are itemContainer and startLine, so any kind of view with these ids is
   * accepted.
   */
  public final View endLine;

  public final View itemContainer;

  public final View startLine;

  /**
   * The only field with a narrower type than View: tv_num must be a ScaleTextView in the layout,
   * or the cast in bind throws ClassCastException.
   */
  public final ScaleTextView tvNum;

  public VodPresenterPlayFloatItemFastEpisodeBinding(View rootView, View endLine,
      View itemContainer, View startLine, ScaleTextView tvNum) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.itemContainer = itemContainer;
    this.startLine = startLine;
    this.tvNum = tvNum;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static VodPresenterPlayFloatItemFastEpisodeBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.item_container;
      View itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.tv_num;
      ScaleTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new VodPresenterPlayFloatItemFastEpisodeBinding(rootView, endLine, itemContainer,
          startLine, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name, so a missing start_line is reported by name
    // rather than as a bare int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
