/*
 * Holds the settings layout and its one vertical grid. inflate builds the layout and optionally
 * adds it to the parent, then bind looks up the grid by id. If the grid is absent, bind throws a
 * NullPointerException naming it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.live.R;

/**
 * View binding of the live_setting layout.
 */
public final class LiveSettingBinding implements ViewBinding {
  public final View rootView;

  public final VerticalGridView settingList;

  public LiveSettingBinding(View rootView, VerticalGridView settingList) {
    this.rootView = rootView;
    this.settingList = settingList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LiveSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.live_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiveSettingBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.setting_list;
      VerticalGridView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      return new LiveSettingBinding(rootView, settingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
