/*
 * Binds the five TextViews of the sport_live_no_start layout to fields. inflate adds the layout's
 * views to a required parent and hands that parent to bind. bind looks each id up under the root
 * in a fixed order and builds the binding only when all five are found; the first id not found
 * stops the lookups and throws an exception naming it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.sport.R;

/**
 * View binding of the sport_live_no_start layout.
 */
public final class SportLiveNoStartBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind.
   */
  public final View rootView;

  public final TextView tvCollectStatus;

  public final TextView tvHourOnes;

  public final TextView tvHourTens;

  public final TextView tvMinuteOnes;

  public final TextView tvMinuteTens;

  public SportLiveNoStartBinding(View rootView, TextView tvCollectStatus, TextView tvHourOnes,
      TextView tvHourTens, TextView tvMinuteOnes, TextView tvMinuteTens) {
    this.rootView = rootView;
    this.tvCollectStatus = tvCollectStatus;
    this.tvHourOnes = tvHourOnes;
    this.tvHourTens = tvHourTens;
    this.tvMinuteOnes = tvMinuteOnes;
    this.tvMinuteTens = tvMinuteTens;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must not be null, because a merge layout has no root of its own to return; a null
   * parent throws before anything is inflated.
   */
  public static SportLiveNoStartBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is a <merge>: its views are added straight to parent, which becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent, so bind
    // can find them below it.
    inflater.inflate(R.layout.sport_live_no_start, parent);
    return bind(parent);
  }

  public static SportLiveNoStartBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.tv_collect_status;
      TextView tvCollectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectStatus == null) {
        break missingId;
      }

      id = R.id.tv_hour_ones;
      TextView tvHourOnes = ViewBindings.findChildViewById(rootView, id);
      if (tvHourOnes == null) {
        break missingId;
      }

      id = R.id.tv_hour_tens;
      TextView tvHourTens = ViewBindings.findChildViewById(rootView, id);
      if (tvHourTens == null) {
        break missingId;
      }

      id = R.id.tv_minute_ones;
      TextView tvMinuteOnes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteOnes == null) {
        break missingId;
      }

      id = R.id.tv_minute_tens;
      TextView tvMinuteTens = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteTens == null) {
        break missingId;
      }

      return new SportLiveNoStartBinding(rootView, tvCollectStatus, tvHourOnes, tvHourTens,
          tvMinuteOnes, tvMinuteTens);
    }
    // getResourceName turns the numeric id into its name, of the form package:id/tv_hour_tens, so
    // the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
