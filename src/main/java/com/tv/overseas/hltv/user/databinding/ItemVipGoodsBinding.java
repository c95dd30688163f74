/*
 * Binds one VIP goods item: two plain views, iv_arrow and iv_checked, and five text views, each
 * found by id under the item root in declaration order. Typing iv_arrow and iv_checked as View
 * lets any view class sit there, while the five texts must be TextView. bind builds the binding
 * only when all seven are present; otherwise it throws before any object is made.
 */
package com.tv.overseas.hltv.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.user.R;

/**
 * View binding of the item_vip_goods layout.
 */
public final class ItemVipGoodsBinding implements ViewBinding {
  public final View rootView;

  public final View ivArrow;

  public final View ivChecked;

  public final TextView tvDesc;

  public final TextView tvDynamic;

  public final TextView tvLabel;

  public final TextView tvPrice;

  public final TextView tvTopMask;

  /**
   * Takes the seven views as passed with no null checks; bind performs them.
   */
  public ItemVipGoodsBinding(View rootView, View ivArrow, View ivChecked, TextView tvDesc,
      TextView tvDynamic, TextView tvLabel, TextView tvPrice, TextView tvTopMask) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivChecked = ivChecked;
    this.tvDesc = tvDesc;
    this.tvDynamic = tvDynamic;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
    this.tvTopMask = tvTopMask;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemVipGoodsBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Example: a layout without tv_price finds the first five views, breaks on the sixth lookup,
    // and the message names tv_price.
    missingId: {
      id = R.id.iv_arrow;
      View ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      View ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // The generic result is cast to TextView at this assignment, so another view class at
      // tv_desc fails with ClassCastException rather than the missing-view message.
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_top_mask;
      TextView tvTopMask = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMask == null) {
        break missingId;
      }

      return new ItemVipGoodsBinding(rootView, ivArrow, ivChecked, tvDesc, tvDynamic, tvLabel,
          tvPrice, tvTopMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
