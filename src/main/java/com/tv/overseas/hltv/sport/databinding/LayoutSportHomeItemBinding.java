/*
 * Binds one sport home list item: six child views looked up by id from the item's root, in the
 * order the fields are declared. Four are kept only as plain View, so any view class at those ids
 * is accepted, while sportRaceView and tvSportStatus must be a SportHomeItemFightView and a
 * TextView. bind builds the binding once all six are found and throws otherwise.
 */
package com.tv.overseas.hltv.sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.sport.R;
import com.tv.overseas.hltv.sport.view.SportHomeItemFightView;

/**
 * View binding of the layout_sport_home_item layout.
 */
public final class LayoutSportHomeItemBinding implements ViewBinding {
  public final View rootView;

  public final View ivSportEndRight;

  public final View ivSportStatus;

  public final View llSportItem;

  public final View llSportTop;

  public final SportHomeItemFightView sportRaceView;

  public final TextView tvSportStatus;

  /**
   * Takes the views as given with no checks; only bind makes sure they are non-null.
   */
  public LayoutSportHomeItemBinding(View rootView, View ivSportEndRight, View ivSportStatus,
      View llSportItem, View llSportTop, SportHomeItemFightView sportRaceView,
      TextView tvSportStatus) {
    this.rootView = rootView;
    this.ivSportEndRight = ivSportEndRight;
    this.ivSportStatus = ivSportStatus;
    this.llSportItem = llSportItem;
    this.llSportTop = llSportTop;
    this.sportRaceView = sportRaceView;
    this.tvSportStatus = tvSportStatus;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutSportHomeItemBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // The chain stops at the first null, so at most one id is reported. For the typed lookups the
    // generic result is cast at the assignment, so a view of another class at that id fails with
    // ClassCastException rather than reaching the missing-view message.
    missingId: {
      id = R.id.iv_sport_end_right;
      View ivSportEndRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSportEndRight == null) {
        break missingId;
      }

      id = R.id.iv_sport_status;
      View ivSportStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatus == null) {
        break missingId;
      }

      id = R.id.ll_sport_item;
      View llSportItem = ViewBindings.findChildViewById(rootView, id);
      if (llSportItem == null) {
        break missingId;
      }

      id = R.id.ll_sport_top;
      View llSportTop = ViewBindings.findChildViewById(rootView, id);
      if (llSportTop == null) {
        break missingId;
      }

      id = R.id.sport_race_view;
      SportHomeItemFightView sportRaceView = ViewBindings.findChildViewById(rootView, id);
      if (sportRaceView == null) {
        break missingId;
      }

      id = R.id.tv_sport_status;
      TextView tvSportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatus == null) {
        break missingId;
      }

      return new LayoutSportHomeItemBinding(rootView, ivSportEndRight, ivSportStatus, llSportItem,
          llSportTop, sportRaceView, tvSportStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
