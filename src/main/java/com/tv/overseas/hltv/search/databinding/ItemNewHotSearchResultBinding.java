/*
 * Holds an inflated item_new_hot_search_result view and its tv_name text view so a hot search row
 * can set its text without lookups; only bind() verifies that the child exists.
 */
package com.tv.overseas.hltv.search.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.search.R;

/**
 * View binding of the item_new_hot_search_result layout.
 */
public final class ItemNewHotSearchResultBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvName;

  public ItemNewHotSearchResultBinding(View rootView, TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemNewHotSearchResultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemNewHotSearchResultBinding(rootView, tvName);
    }
    // Reached only when tv_name is absent under rootView; getResourceName turns the id into its
    // full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
