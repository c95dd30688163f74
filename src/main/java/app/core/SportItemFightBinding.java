/*
 * Gives typed access to the nine views of the sport_item_fight layout. inflate adds the layout's
 * views to the given parent and then calls bind on that same parent. bind looks each view up by id
 * in a fixed order. It builds the binding only when all nine are found; otherwise it throws,
 * naming the first id that was missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.sport.R;

/**
 * View binding of the sport_item_fight layout.
 */
public final class SportItemFightBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind.
   */
  public final View rootView;

  public final ImageView ivLeftTeam;

  public final ImageView ivRightTeam;

  public final View llSportInfoLeft;

  public final View llSportInfoRight;

  public final TextView tvBannerCenterTitle;

  public final TextView tvBannerDate;

  public final TextView tvBannerName;

  public final TextView tvLeftTeamName;

  public final TextView tvRightTeamName;

  /**
   * Called by bind only after every lookup has succeeded; each field holds exactly the view that
   * was passed in.
   */
  public SportItemFightBinding(View rootView, ImageView ivLeftTeam, ImageView ivRightTeam,
      View llSportInfoLeft, View llSportInfoRight, TextView tvBannerCenterTitle,
      TextView tvBannerDate, TextView tvBannerName, TextView tvLeftTeamName,
      TextView tvRightTeamName) {
    this.rootView = rootView;
    this.ivLeftTeam = ivLeftTeam;
    this.ivRightTeam = ivRightTeam;
    this.llSportInfoLeft = llSportInfoLeft;
    this.llSportInfoRight = llSportInfoRight;
    this.tvBannerCenterTitle = tvBannerCenterTitle;
    this.tvBannerDate = tvBannerDate;
    this.tvBannerName = tvBannerName;
    this.tvLeftTeamName = tvLeftTeamName;
    this.tvRightTeamName = tvRightTeamName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SportItemFightBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is a <merge>: its views are added straight to parent, which becomes the root.
    if (parent == null) {
      // A merge layout has no root of its own to inflate into, so a null parent fails at once,
      // before anything is inflated.
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the merged views to parent.
    inflater.inflate(R.layout.sport_item_fight, parent);
    return bind(parent);
  }

  public static SportItemFightBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_left_team;
      // findChildViewById searches beneath rootView's children, so a view with this id that is
      // rootView itself is not found.
      ImageView ivLeftTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTeam == null) {
        break missingId;
      }

      id = R.id.iv_right_team;
      ImageView ivRightTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTeam == null) {
        break missingId;
      }

      id = R.id.ll_sport_info_left;
      View llSportInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (llSportInfoLeft == null) {
        break missingId;
      }

      id = R.id.ll_sport_info_right;
      View llSportInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (llSportInfoRight == null) {
        break missingId;
      }

      id = R.id.tv_banner_center_title;
      TextView tvBannerCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_date;
      TextView tvBannerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDate == null) {
        break missingId;
      }

      id = R.id.tv_banner_name;
      TextView tvBannerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerName == null) {
        break missingId;
      }

      id = R.id.tv_left_team_name;
      TextView tvLeftTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTeamName == null) {
        break missingId;
      }

      id = R.id.tv_right_team_name;
      TextView tvRightTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTeamName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new SportItemFightBinding(rootView, ivLeftTeam, ivRightTeam, llSportInfoLeft,
          llSportInfoRight, tvBannerCenterTitle, tvBannerDate, tvBannerName, tvLeftTeamName,
          tvRightTeamName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends
    // with the missing view's name, for example id/tv_banner_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
