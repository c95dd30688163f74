/*
 * Gives the VOD activity's float control view, loading VideoView and continue-progress text as
 * fields once bind has found all three under the root view. Lookups run in field order; the first
 * id not found stops bind with an exception that names it.
 */
package com.tv.overseas.hltv.player.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.player.R;
import com.tv.overseas.hltv.player.vod.control.VodFloatView;

/**
 * View binding of the activity_vod layout.
 */
public final class ActivityVodBinding implements ViewBinding {
  public final View rootView;

  public final VodFloatView floatView;

  /**
   * Declared as a VideoView, so the layout's loading_anim must be one; a different view type fails
   * the cast in bind.
   */
  public final VideoView loadingAnim;

  public final TextView tvContinueProgress;

  public ActivityVodBinding(View rootView, VodFloatView floatView, VideoView loadingAnim,
      TextView tvContinueProgress) {
    this.rootView = rootView;
    this.floatView = floatView;
    this.loadingAnim = loadingAnim;
    this.tvContinueProgress = tvContinueProgress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityVodBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.float_view;
      VodFloatView floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.loading_anim;
      VideoView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      // Checked last, so when only this view is missing, both earlier lookups have already
      // succeeded and their results are dropped with the throw.
      id = R.id.tv_continue_progress;
      TextView tvContinueProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueProgress == null) {
        break missingId;
      }

      return new ActivityVodBinding(rootView, floatView, loadingAnim, tvContinueProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
