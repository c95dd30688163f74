/*
 * Gives one channel-list item's group view, group name, group number and channel name as fields,
 * found once by bind under the item's root view. bind checks all four ids in field order and
 * throws on the first absent one.
 */
package com.tv.overseas.hltv.personal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.personal.R;

/**
 * View binding of the per_item_self_build_channel_child layout.
 */
public final class PerItemSelfBuildChannelChildBinding implements ViewBinding {
  public final View rootView;

  /**
   * Typed as plain View, so any kind of view with this id is accepted.
   */
  public final View channelGroupView;

  public final TextView tvChannelGroupName;

  public final TextView tvChannelGroupNum;

  public final TextView tvChannelName;

  /**
   * Stores the views unchecked; only bind guarantees none is null.
   */
  public PerItemSelfBuildChannelChildBinding(View rootView, View channelGroupView,
      TextView tvChannelGroupName, TextView tvChannelGroupNum, TextView tvChannelName) {
    this.rootView = rootView;
    this.channelGroupView = channelGroupView;
    this.tvChannelGroupName = tvChannelGroupName;
    this.tvChannelGroupNum = tvChannelGroupNum;
    this.tvChannelName = tvChannelName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PerItemSelfBuildChannelChildBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.channel_group_view;
      View channelGroupView = ViewBindings.findChildViewById(rootView, id);
      if (channelGroupView == null) {
        break missingId;
      }

      id = R.id.tv_channel_group_name;
      // Lookups of TextView fields cast on assignment, so a view of another type here throws
      // ClassCastException, not the missing-view error.
      TextView tvChannelGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelGroupName == null) {
        break missingId;
      }

      id = R.id.tv_channel_group_num;
      TextView tvChannelGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      return new PerItemSelfBuildChannelChildBinding(rootView, channelGroupView, tvChannelGroupName,
          tvChannelGroupNum, tvChannelName);
    }
    // With channel_group_view and tv_channel_group_name present but tv_channel_group_num absent,
    // id holds tv_channel_group_num and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
