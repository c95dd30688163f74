/*
 * Binds a detail fragment's list grid and the tv_empty text under one root. bind finds rv_list,
 * then tv_empty, and returns a binding only when both exist; otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package com.tv.overseas.hltv.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralredor.tvrecyclerview.widget.TvVerticalGridView;
import com.tv.overseas.hltv.user.R;

/**
 * View binding of the fragment_jf_detail layout.
 */
public final class FragmentJfDetailBinding implements ViewBinding {
  public final View rootView;

  public final TvVerticalGridView rvList;

  public final TextView tvEmpty;

  /**
   * Assigns both views unchecked; bind does the checking.
   */
  public FragmentJfDetailBinding(View rootView, TvVerticalGridView rvList, TextView tvEmpty) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentJfDetailBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Only a break reaches the throw; when both views are missing, rv_list is reported because it
    // is looked up first.
    missingId: {
      id = R.id.rv_list;
      TvVerticalGridView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentJfDetailBinding(rootView, rvList, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
