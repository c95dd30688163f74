/*
 * Gives the sport race-date filter screen's background image, classify list, date list, loading
 * view and match list as fields, found by bind under the root view. bind checks the five ids in
 * field order and throws on the first absent one, so a binding it returns has all five views.
 */
package com.tv.overseas.hltv.sport.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralredor.tvrecyclerview.widget.TvVerticalGridView;
import com.tv.overseas.hltv.common.loading.PagLoadingView;
import com.tv.overseas.hltv.sport.R;

/**
 * View binding of the activity_sport_filter_race_date layout.
 */
public final class ActivitySportFilterRaceDateBinding implements ViewBinding {
  public final View rootView;

  public final ImageView backgroundImage;

  /**
   * classifyList and dateList are TvVerticalGridView while matchList is the leanback
   * VerticalGridView; the layout must use these types or their subclasses, or the casts in bind
   * fail.
   */
  public final TvVerticalGridView classifyList;

  public final TvVerticalGridView dateList;

  public final PagLoadingView loadView;

  public final VerticalGridView matchList;

  public ActivitySportFilterRaceDateBinding(View rootView, ImageView backgroundImage,
      TvVerticalGridView classifyList, TvVerticalGridView dateList, PagLoadingView loadView,
      VerticalGridView matchList) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.classifyList = classifyList;
    this.dateList = dateList;
    this.loadView = loadView;
    this.matchList = matchList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySportFilterRaceDateBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.classify_list;
      TvVerticalGridView classifyList = ViewBindings.findChildViewById(rootView, id);
      if (classifyList == null) {
        break missingId;
      }

      id = R.id.date_list;
      TvVerticalGridView dateList = ViewBindings.findChildViewById(rootView, id);
      if (dateList == null) {
        break missingId;
      }

      id = R.id.load_view;
      // Cast to PagLoadingView on assignment, so a loading view of another class with this id
      // throws ClassCastException here.
      PagLoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.match_list;
      VerticalGridView matchList = ViewBindings.findChildViewById(rootView, id);
      if (matchList == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new ActivitySportFilterRaceDateBinding(rootView, backgroundImage, classifyList,
          dateList, loadView, matchList);
    }
    // With background_image, classify_list and date_list found but load_view absent, id holds
    // load_view and match_list is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
