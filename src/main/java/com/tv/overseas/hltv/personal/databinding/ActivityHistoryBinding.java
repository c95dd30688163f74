/*
 * Gives the history screen's live tab, VOD tab and pager as fields once bind has found each of
 * them under the root view. bind looks them up in field order and throws on the first absent one,
 * so bind never returns a binding with a null field.
 */
package com.tv.overseas.hltv.personal.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tv.overseas.hltv.personal.R;

/**
 * View binding of the activity_history layout.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  public final View rootView;

  public final View tabLive;

  public final View tabVod;

  public final ViewPager2 viewPager;

  /**
   * Stores the views as given with no checks; bind is the path that ensures none is null.
   */
  public ActivityHistoryBinding(View rootView, View tabLive, View tabVod, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLive = tabLive;
    this.tabVod = tabVod;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityHistoryBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.tab_live;
      View tabLive = ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.tab_vod;
      View tabVod = ViewBindings.findChildViewById(rootView, id);
      if (tabVod == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // A view with this id that is not a ViewPager2 fails the cast here with ClassCastException.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityHistoryBinding(rootView, tabLive, tabVod, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
