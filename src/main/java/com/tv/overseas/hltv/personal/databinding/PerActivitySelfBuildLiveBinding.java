/*
 * Gives the self-built live screen's left menu grid and pager as fields once bind has found both
 * under the root view; if either is missing, bind throws instead of returning.
 */
package com.tv.overseas.hltv.personal.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralredor.tvrecyclerview.widget.TvVerticalGridView;
import com.tv.overseas.hltv.personal.R;

/**
 * View binding of the per_activity_self_build_live layout.
 */
public final class PerActivitySelfBuildLiveBinding implements ViewBinding {
  public final View rootView;

  public final TvVerticalGridView leftMenu;

  public final ViewPager2 pager;

  public PerActivitySelfBuildLiveBinding(View rootView, TvVerticalGridView leftMenu,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.leftMenu = leftMenu;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    // Returns the root passed to bind, not a child found by id.
    return rootView;
  }

  /**
   * Lookup order is left_menu then pager, so if both are missing the message names left_menu.
   */
  public static PerActivitySelfBuildLiveBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.left_menu;
      TvVerticalGridView leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new PerActivitySelfBuildLiveBinding(rootView, leftMenu, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws instead of returning null, a binding made through it never holds a null
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
