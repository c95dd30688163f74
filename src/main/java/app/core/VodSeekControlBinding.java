/*
 * Gives typed access to the nine views of the vod_seek_control layout. inflate merges the layout
 * into a caller's container and binds that container, so getRoot returns the container itself.
 * bind looks each id up in turn. It either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find, and never returns a partial binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralredor.scale.ScaleSeekBar;
import com.tv.overseas.hltv.player.R;
import com.tv.overseas.hltv.player.vod.control.VodMenuView;
import com.tv.overseas.hltv.player.vod.control.episode.VodControlEpisodeView;

/**
 * View binding of the vod_seek_control layout.
 */
public final class VodSeekControlBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind.
   */
  public final View rootView;

  /**
   * Set once by the constructor, and never null when the binding comes from bind or inflate.
   */
  public final VodControlEpisodeView episodeView;

  public final VodMenuView menuView;

  public final View playStateView;

  public final ScaleSeekBar seekBar;

  public final View seekMenuView;

  public final TextView tvCurrentTime;

  public final TextView tvDuration;

  public final TextView tvTitle;

  public final View tvTitleNormalLine;

  /**
   * Performs no checks of its own, so a binding built directly may hold null views.
   */
  public VodSeekControlBinding(View rootView, VodControlEpisodeView episodeView,
      VodMenuView menuView, View playStateView, ScaleSeekBar seekBar, View seekMenuView,
      TextView tvCurrentTime, TextView tvDuration, TextView tvTitle, View tvTitleNormalLine) {
    this.rootView = rootView;
    this.episodeView = episodeView;
    this.menuView = menuView;
    this.playStateView = playStateView;
    this.seekBar = seekBar;
    this.seekMenuView = seekMenuView;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvTitleNormalLine = tvTitleNormalLine;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static VodSeekControlBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is a <merge>: its views are added straight to parent, which becomes the root.
    if (parent == null) {
      // Without a parent the merged views would have nowhere to go, so a null parent is refused up
      // front with the argument's name as the message.
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent. The view inflate returns is parent itself, so it is
    // dropped.
    inflater.inflate(R.layout.vod_seek_control, parent);
    return bind(parent);
  }

  public static VodSeekControlBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Reaching the end of this labelled block means a lookup failed; success leaves through the
    // return inside it.
    missingId: {
      id = R.id.episode_view;
      // Order matters only for the error message: the first missing id in this order is the one
      // reported.
      VodControlEpisodeView episodeView = ViewBindings.findChildViewById(rootView, id);
      if (episodeView == null) {
        break missingId;
      }

      id = R.id.menu_view;
      VodMenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.play_state_view;
      View playStateView = ViewBindings.findChildViewById(rootView, id);
      if (playStateView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      ScaleSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_menu_view;
      View seekMenuView = ViewBindings.findChildViewById(rootView, id);
      if (seekMenuView == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_normal_line;
      View tvTitleNormalLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNormalLine == null) {
        break missingId;
      }

      return new VodSeekControlBinding(rootView, episodeView, menuView, playStateView, seekBar,
          seekMenuView, tvCurrentTime, tvDuration, tvTitle, tvTitleNormalLine);
    }
    // If both seek_bar and tv_duration are missing, the break at seek_bar leaves id at
    // R.id.seek_bar, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
