/*
 * bind looks up the three child views by id under the given root and keeps them, with the root, in
 * final fields. When a lookup returns null, bind throws a NullPointerException naming that view's
 * resource instead of returning, so each binding that bind returns holds all three views.
 */
package com.tv.overseas.hltv.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.common.R;

/**
 * View binding of the core_item_common_list layout.
 */
public final class CoreItemCommonListBinding implements ViewBinding {
  public final View rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  public final View ivSelected;

  public final TextView tvTitle;

  public final TextView tvVipDesc;

  public CoreItemCommonListBinding(View rootView, View ivSelected, TextView tvTitle,
      TextView tvVipDesc) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvTitle = tvTitle;
    this.tvVipDesc = tvVipDesc;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CoreItemCommonListBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this block, and the code after it runs only then.
    missingId: {
      id = R.id.iv_selected;
      View ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      return new CoreItemCommonListBinding(rootView, ivSelected, tvTitle, tvVipDesc);
    }
    // Turns the id into its full resource name for the message, such as one ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
