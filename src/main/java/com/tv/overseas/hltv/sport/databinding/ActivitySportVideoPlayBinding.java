/*
 * Holds the three views of the sport video play screen under one root, each as a public final
 * field. bind finds them by id in the order not-URL view, play control view, player container. It
 * builds the binding only when all three exist; otherwise it throws before any object is made,
 * naming the first id it could not find.
 */
package com.tv.overseas.hltv.sport.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.sport.R;
import com.tv.overseas.hltv.sport.view.SportVideoNotUrlView;
import com.tv.overseas.hltv.sport.view.SportVideoPlayControlView;

/**
 * View binding of the activity_sport_video_play layout.
 */
public final class ActivitySportVideoPlayBinding implements ViewBinding {
  public final View rootView;

  public final SportVideoNotUrlView notUrlView;

  public final SportVideoPlayControlView playControlView;

  public final FrameLayout playerContainer;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each is
   * non-null.
   */
  public ActivitySportVideoPlayBinding(View rootView, SportVideoNotUrlView notUrlView,
      SportVideoPlayControlView playControlView, FrameLayout playerContainer) {
    this.rootView = rootView;
    this.notUrlView = notUrlView;
    this.playControlView = playControlView;
    this.playerContainer = playerContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySportVideoPlayBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // The block ends in a return, so the throw below runs only after a break. Example: with both
    // not_url_view and player_container absent, the first lookup breaks and the message names
    // not_url_view.
    missingId: {
      id = R.id.not_url_view;
      SportVideoNotUrlView notUrlView = ViewBindings.findChildViewById(rootView, id);
      if (notUrlView == null) {
        break missingId;
      }

      id = R.id.play_control_view;
      SportVideoPlayControlView playControlView = ViewBindings.findChildViewById(rootView, id);
      if (playControlView == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      return new ActivitySportVideoPlayBinding(rootView, notUrlView, playControlView,
          playerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
