/*
 * Binds five views of the sport_live_play_control layout to fields: the iv_team_a and iv_team_b
 * ImageViews and the tv_collect, tv_score and tv_title TextViews. inflate adds the layout's views
 * to a required parent and hands that parent to bind. bind searches for each id in turn, and the
 * binding is built only when every one is found.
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
 * View binding of the sport_live_play_control layout.
 */
public final class SportLivePlayControlBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind.
   */
  public final View rootView;

  public final ImageView ivTeamA;

  public final ImageView ivTeamB;

  public final TextView tvCollect;

  public final TextView tvScore;

  public final TextView tvTitle;

  public SportLivePlayControlBinding(View rootView, ImageView ivTeamA, ImageView ivTeamB,
      TextView tvCollect, TextView tvScore, TextView tvTitle) {
    this.rootView = rootView;
    this.ivTeamA = ivTeamA;
    this.ivTeamB = ivTeamB;
    this.tvCollect = tvCollect;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SportLivePlayControlBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is a <merge>: its views are added straight to parent, which becomes the root.
    if (parent == null) {
      // A null parent throws here, before inflating, since a merge layout can only be attached to
      // an existing parent.
      throw new NullPointerException("parent");
    }
    // This overload attaches the views to parent because the root is non-null; bind then searches
    // for them below parent.
    inflater.inflate(R.layout.sport_live_play_control, parent);
    return bind(parent);
  }

  public static SportLivePlayControlBinding bind(View rootView) {
    int id;
    // A missing view breaks out of this block with id set to the id that failed, so lookups after
    // it are skipped and the error names only the first missing id.
    missingId: {
      id = R.id.iv_team_a;
      ImageView ivTeamA = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamA == null) {
        break missingId;
      }

      id = R.id.iv_team_b;
      ImageView ivTeamB = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamB == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SportLivePlayControlBinding(rootView, ivTeamA, ivTeamB, tvCollect, tvScore,
          tvTitle);
    }
    // The numeric id becomes a readable resource name for the exception message, such as
    // package:id/tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
