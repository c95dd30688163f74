/*
 * Wraps the home fragment's root together with its loading view and vertical grid, found by id in
 * that order. bind returns a binding only when both are present; otherwise it throws a
 * NullPointerException whose message carries the resource name of the missing id.
 */
package com.tv.overseas.hltv.sport.databinding;

import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.common.loading.PagLoadingView;
import com.tv.overseas.hltv.sport.R;

/**
 * View binding of the fragment_sport_home layout.
 */
public final class FragmentSportHomeBinding implements ViewBinding {
  public final View rootView;

  public final PagLoadingView loadingView;

  public final VerticalGridView recyclerView;

  public FragmentSportHomeBinding(View rootView, PagLoadingView loadingView,
      VerticalGridView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentSportHomeBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Reaching the end of this block means a break, since the only normal exit is the return. The
    // lookup order decides which id is reported when both views are missing.
    missingId: {
      id = R.id.loading_view;
      PagLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      VerticalGridView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentSportHomeBinding(rootView, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
