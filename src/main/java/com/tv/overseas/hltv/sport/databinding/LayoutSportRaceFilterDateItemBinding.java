/*
 * Binds one date entry of the race filter: a container view and the month text, found by id under
 * the item root. bind returns the binding only when both are found and otherwise throws with the
 * missing id's resource name.
 */
package com.tv.overseas.hltv.sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.sport.R;

/**
 * View binding of the layout_sport_race_filter_date_item layout.
 */
public final class LayoutSportRaceFilterDateItemBinding implements ViewBinding {
  public final View rootView;

  public final View container;

  public final TextView tvMonth;

  public LayoutSportRaceFilterDateItemBinding(View rootView, View container, TextView tvMonth) {
    this.rootView = rootView;
    this.container = container;
    this.tvMonth = tvMonth;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutSportRaceFilterDateItemBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // container is looked up first, so if neither view exists the message names container, not
    // tv_month.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      return new LayoutSportRaceFilterDateItemBinding(rootView, container, tvMonth);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/tv_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
