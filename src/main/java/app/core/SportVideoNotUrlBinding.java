package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.sport.R;

/**
 * View binding of the sport_video_not_url layout.
 */
public final class SportVideoNotUrlBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind.
   */
  public final View rootView;

  public final TextView tvCollect;

  public SportVideoNotUrlBinding(View rootView, TextView tvCollect) {
    this.rootView = rootView;
    this.tvCollect = tvCollect;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SportVideoNotUrlBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is a <merge>: its views are added straight to parent, which becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sport_video_not_url, parent);
    return bind(parent);
  }

  public static SportVideoNotUrlBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      return new SportVideoNotUrlBinding(rootView, tvCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
