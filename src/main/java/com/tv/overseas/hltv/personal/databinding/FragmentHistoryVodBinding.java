/*
 * Gives the VOD history fragment's empty-state view and content grid as fields, found by bind
 * under the root view. Both ids are required: bind throws on the first one absent, checking
 * fl_empty before grid_vod_content.
 */
package com.tv.overseas.hltv.personal.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralredor.tvrecyclerview.widget.TvVerticalGridView;
import com.tv.overseas.hltv.personal.R;

/**
 * View binding of the fragment_history_vod layout.
 */
public final class FragmentHistoryVodBinding implements ViewBinding {
  public final View rootView;

  /**
   * Typed as plain View, so any kind of view with this id is accepted.
   */
  public final View flEmpty;

  public final TvVerticalGridView gridVodContent;

  public FragmentHistoryVodBinding(View rootView, View flEmpty, TvVerticalGridView gridVodContent) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.gridVodContent = gridVodContent;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentHistoryVodBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.fl_empty;
      View flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.grid_vod_content;
      TvVerticalGridView gridVodContent = ViewBindings.findChildViewById(rootView, id);
      if (gridVodContent == null) {
        break missingId;
      }

      return new FragmentHistoryVodBinding(rootView, flEmpty, gridVodContent);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, so the
    // message names the layout id, for example one ending in id/grid_vod_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
