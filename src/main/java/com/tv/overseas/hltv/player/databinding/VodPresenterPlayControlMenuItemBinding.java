/*
 * Gives one play-control menu item's icon, attribute text and name text as fields, found by bind
 * under the item's root view. bind checks iv_icon, tv_attr_name and tv_name in that order and
 * throws on the first absent one.
 */
package com.tv.overseas.hltv.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.player.R;

/**
 * View binding of the vod_presenter_play_control_menu_item layout.
 */
public final class VodPresenterPlayControlMenuItemBinding implements ViewBinding {
  public final View rootView;

  public final ImageView ivIcon;

  public final TextView tvAttrName;

  public final TextView tvName;

  /**
   * Stores the three views as given with no checks; bind is the path that ensures none is null.
   */
  public VodPresenterPlayControlMenuItemBinding(View rootView, ImageView ivIcon,
      TextView tvAttrName, TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAttrName = tvAttrName;
    this.tvName = tvName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static VodPresenterPlayControlMenuItemBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // The generic lookup is cast to ImageView on assignment, so a view of another type with this
      // id throws ClassCastException here.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_attr_name;
      TextView tvAttrName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttrName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new VodPresenterPlayControlMenuItemBinding(rootView, ivIcon, tvAttrName, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
