/*
 * Maps a list item layout's three child views to typed fields. bind looks up each id under the
 * given root in a fixed order, then either builds the binding from all three or throws
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.tv.overseas.hltv.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.user.R;

/**
 * View binding of the user_collect_item layout.
 */
public final class UserCollectItemBinding implements ViewBinding {
  public final View rootView;

  public final ImageView ivCover;

  public final TextView tvName;

  /**
   * Held as a plain View, so whatever view type carries tv_select_more binds without a cast.
   */
  public final View tvSelectMore;

  public UserCollectItemBinding(View rootView, ImageView ivCover, TextView tvName,
      View tvSelectMore) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvSelectMore = tvSelectMore;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static UserCollectItemBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_select_more;
      View tvSelectMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMore == null) {
        break missingId;
      }

      return new UserCollectItemBinding(rootView, ivCover, tvName, tvSelectMore);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
