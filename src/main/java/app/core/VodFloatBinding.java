/*
 * Holds typed references to the twelve views of the vod_float layout, so callers need no id
 * lookups of their own. inflate adds the layout's views to the given parent and passes that parent
 * to bind. bind looks the views up by id in a fixed order and builds the binding only when it
 * finds all twelve. The first absent view ends the search with a NullPointerException naming its
 * resource, so a layout that loses a view fails at bind time rather than later.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralredor.tvrecyclerview.widget.TvHorizontalGridView;
import com.tv.overseas.hltv.player.R;
import com.tv.overseas.hltv.player.vod.control.episode.VodFloatEpisodeView;

/**
 * View binding of the vod_float layout.
 */
public final class VodFloatBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind.
   */
  public final View rootView;

  /**
   * Each view field is assigned once in the constructor, and a binding returned by bind has none
   * of them null.
   */
  public final RecyclerView actorGrid;

  public final View btnCollect;

  public final View btnPlay;

  public final VodFloatEpisodeView episodeView;

  public final TextView ivOpenVip;

  public final View layoutInfo;

  public final TvHorizontalGridView recommendGrid;

  public final TextView tvDesc;

  public final TextView tvLabel;

  public final TextView tvTitle;

  public final TextView tvTopActor;

  public final TextView tvTopTitle;

  /**
   * Stores the views as given without checking them; only bind guarantees they are all present.
   */
  public VodFloatBinding(View rootView, RecyclerView actorGrid, View btnCollect, View btnPlay,
      VodFloatEpisodeView episodeView, TextView ivOpenVip, View layoutInfo,
      TvHorizontalGridView recommendGrid, TextView tvDesc, TextView tvLabel, TextView tvTitle,
      TextView tvTopActor, TextView tvTopTitle) {
    this.rootView = rootView;
    this.actorGrid = actorGrid;
    this.btnCollect = btnCollect;
    this.btnPlay = btnPlay;
    this.episodeView = episodeView;
    this.ivOpenVip = ivOpenVip;
    this.layoutInfo = layoutInfo;
    this.recommendGrid = recommendGrid;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.tvTopActor = tvTopActor;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static VodFloatBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is a <merge>: its views are added straight to parent, which becomes the root.
    if (parent == null) {
      // A merge layout has no root of its own and needs a parent to attach to, so null is refused
      // before inflating.
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the views to it. Its return value
    // is not needed because bind searches parent.
    inflater.inflate(R.layout.vod_float, parent);
    return bind(parent);
  }

  public static VodFloatBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Every failed lookup breaks out of this block to the error path, while full success returns
    // from inside it. The code after the block runs only for a missing view.
    missingId: {
      id = R.id.actor_grid;
      // The lookup searches below rootView, not rootView itself, and takes the first match.
      RecyclerView actorGrid = ViewBindings.findChildViewById(rootView, id);
      if (actorGrid == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      View btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_play;
      View btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.episode_view;
      VodFloatEpisodeView episodeView = ViewBindings.findChildViewById(rootView, id);
      if (episodeView == null) {
        break missingId;
      }

      id = R.id.iv_open_vip;
      TextView ivOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenVip == null) {
        break missingId;
      }

      id = R.id.layout_info;
      View layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.recommend_grid;
      TvHorizontalGridView recommendGrid = ViewBindings.findChildViewById(rootView, id);
      if (recommendGrid == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_actor;
      TextView tvTopActor = ViewBindings.findChildViewById(rootView, id);
      if (tvTopActor == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new VodFloatBinding(rootView, actorGrid, btnCollect, btnPlay, episodeView, ivOpenVip,
          layoutInfo, recommendGrid, tvDesc, tvLabel, tvTitle, tvTopActor, tvTopTitle);
    }
    // For example, if btn_play is absent, id still holds R.id.btn_play because the later
    // assignments never ran, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
