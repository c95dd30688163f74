/*
 * Binds the VIP exchange screen: a menu grid, a count text and a ViewPager2, found by id under the
 * root in that order. bind builds the binding only when all three are present, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.tv.overseas.hltv.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralredor.tvrecyclerview.widget.TvVerticalGridView;
import com.tv.overseas.hltv.user.R;

/**
 * View binding of the activity_exchange_vip layout.
 */
public final class ActivityExchangeVipBinding implements ViewBinding {
  public final View rootView;

  public final TvVerticalGridView menuGrid;

  public final TextView tvCount;

  public final ViewPager2 viewPager;

  /**
   * Assigns the views without checks; bind is what makes sure they exist.
   */
  public ActivityExchangeVipBinding(View rootView, TvVerticalGridView menuGrid, TextView tvCount,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.menuGrid = menuGrid;
    this.tvCount = tvCount;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityExchangeVipBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Falling out of this block only happens through a break, because the block ends with a
    // return. Example: a layout lacking view_pager passes the first two lookups and reports
    // view_pager.
    missingId: {
      id = R.id.menu_grid;
      TvVerticalGridView menuGrid = ViewBindings.findChildViewById(rootView, id);
      if (menuGrid == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityExchangeVipBinding(rootView, menuGrid, tvCount, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
