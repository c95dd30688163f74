/*
 * Binds one row of three text views, tv_lebal, tv_point and tv_title, looked up by id in that
 * order under the row root. bind returns the binding only when all three exist and otherwise
 * throws a NullPointerException with the missing id's resource name.
 */
package com.tv.overseas.hltv.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.user.R;

/**
 * View binding of the item_get_jf layout.
 */
public final class ItemGetJfBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvLebal;

  public final TextView tvPoint;

  public final TextView tvTitle;

  /**
   * Stores the three views without checks; bind is what makes sure none is null.
   */
  public ItemGetJfBinding(View rootView, TextView tvLebal, TextView tvPoint, TextView tvTitle) {
    this.rootView = rootView;
    this.tvLebal = tvLebal;
    this.tvPoint = tvPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemGetJfBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Only a break reaches the throw. If tv_point and tv_title are both absent, tv_point is
    // reported because it is checked second.
    missingId: {
      id = R.id.tv_lebal;
      TextView tvLebal = ViewBindings.findChildViewById(rootView, id);
      if (tvLebal == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGetJfBinding(rootView, tvLebal, tvPoint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
