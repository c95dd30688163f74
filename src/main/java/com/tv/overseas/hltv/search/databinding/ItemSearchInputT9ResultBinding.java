/*
 * Gives one T9 search-input result item's five child views as fields, found by bind under the
 * item's root view. bind checks them in field order and throws on the first absent one, so it
 * returns only when all five are present.
 */
package com.tv.overseas.hltv.search.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.search.R;

/**
 * View binding of the item_search_input_t9_result layout.
 */
public final class ItemSearchInputT9ResultBinding implements ViewBinding {
  public final View rootView;

  /**
   * ivShowImg, llShowImg and llShowZm are typed as plain View, so any kind of view with these ids
   * is accepted; only the two text fields need a TextView.
   */
  public final View ivShowImg;

  public final View llShowImg;

  public final View llShowZm;

  public final TextView tvShowNum;

  public final TextView tvZm;

  public ItemSearchInputT9ResultBinding(View rootView, View ivShowImg, View llShowImg,
      View llShowZm, TextView tvShowNum, TextView tvZm) {
    this.rootView = rootView;
    this.ivShowImg = ivShowImg;
    this.llShowImg = llShowImg;
    this.llShowZm = llShowZm;
    this.tvShowNum = tvShowNum;
    this.tvZm = tvZm;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemSearchInputT9ResultBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_show_img;
      View ivShowImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShowImg == null) {
        break missingId;
      }

      id = R.id.ll_show_img;
      View llShowImg = ViewBindings.findChildViewById(rootView, id);
      if (llShowImg == null) {
        break missingId;
      }

      id = R.id.ll_show_zm;
      View llShowZm = ViewBindings.findChildViewById(rootView, id);
      if (llShowZm == null) {
        break missingId;
      }

      id = R.id.tv_show_num;
      // Cast to TextView on assignment, so a view of another type here throws ClassCastException
      // rather than the missing-view error.
      TextView tvShowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNum == null) {
        break missingId;
      }

      id = R.id.tv_zm;
      TextView tvZm = ViewBindings.findChildViewById(rootView, id);
      if (tvZm == null) {
        break missingId;
      }

      return new ItemSearchInputT9ResultBinding(rootView, ivShowImg, llShowImg, llShowZm, tvShowNum,
          tvZm);
    }
    // If ll_show_zm is absent, id holds ll_show_zm and the two text lookups after it are never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
