/*
 * Holds the three views of the sport_need_vip layout for the code that shows them. inflate adds
 * the merged layout's views to the given parent and passes that parent to bind. bind looks up each
 * required child by id and builds the binding, or throws an exception naming the first id it does
 * not find.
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
 * View binding of the sport_need_vip layout.
 */
public final class SportNeedVipBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind.
   */
  public final View rootView;

  public final View ivDesc;

  public final TextView tvButton;

  public final TextView tvMessage;

  public SportNeedVipBinding(View rootView, View ivDesc, TextView tvButton, TextView tvMessage) {
    this.rootView = rootView;
    this.ivDesc = ivDesc;
    this.tvButton = tvButton;
    this.tvMessage = tvMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SportNeedVipBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is a <merge>: its views are added straight to parent, which becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sport_need_vip, parent);
    return bind(parent);
  }

  public static SportNeedVipBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first missing view,
    // and the later views are not searched.
    missingId: {
      id = R.id.iv_desc;
      View ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new SportNeedVipBinding(rootView, ivDesc, tvButton, tvMessage);
    }
    // getResourceName gives the full resource name in the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
