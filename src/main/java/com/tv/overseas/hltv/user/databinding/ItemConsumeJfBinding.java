/*
 * Binds one list row with two text views, tv_duration and tv_point, found by id under the row
 * root. bind returns the binding when both are found, and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.tv.overseas.hltv.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.user.R;

/**
 * View binding of the item_consume_jf layout.
 */
public final class ItemConsumeJfBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvDuration;

  public final TextView tvPoint;

  public ItemConsumeJfBinding(View rootView, TextView tvDuration, TextView tvPoint) {
    this.rootView = rootView;
    this.tvDuration = tvDuration;
    this.tvPoint = tvPoint;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemConsumeJfBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // tv_duration is looked up first, so a row lacking both views reports tv_duration; the block's
    // only normal exit is the return.
    missingId: {
      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      return new ItemConsumeJfBinding(rootView, tvDuration, tvPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
