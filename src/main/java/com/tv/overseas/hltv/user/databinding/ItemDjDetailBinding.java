/*
 * Binds one row of three text views, tv_change, tv_name and tv_time, found by id in that order
 * under the row root. bind builds the binding when all three exist and otherwise throws, naming
 * the first id not found.
 */
package com.tv.overseas.hltv.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.user.R;

/**
 * View binding of the item_dj_detail layout.
 */
public final class ItemDjDetailBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvChange;

  public final TextView tvName;

  public final TextView tvTime;

  public ItemDjDetailBinding(View rootView, TextView tvChange, TextView tvName, TextView tvTime) {
    this.rootView = rootView;
    this.tvChange = tvChange;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemDjDetailBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // A break skips the return and lands on the throw. Example: with tv_name missing, tv_change is
    // found, the second lookup breaks, and the message names tv_name.
    missingId: {
      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemDjDetailBinding(rootView, tvChange, tvName, tvTime);
    }
    // The message carries the package:type/entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
