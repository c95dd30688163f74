/*
 * Binds the login screen's layout. bind looks up four required child views of a root by id and
 * throws when any is missing; otherwise it keeps them, with the root, as final fields.
 */
package app.core;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.common.loading.PagLoadingView;
import com.tv.overseas.hltv.user.R;
import com.tv.overseas.hltv.user.widget.LoginTabLayout;

/**
 * View binding of the user_activity_login layout.
 */
public final class UserActivityLoginBinding implements ViewBinding {
  public final View rootView;

  public final View firstTab;

  public final PagLoadingView loadView;

  public final View secondTab;

  public final LoginTabLayout tabBar;

  public UserActivityLoginBinding(View rootView, View firstTab, PagLoadingView loadView,
      View secondTab, LoginTabLayout tabBar) {
    this.rootView = rootView;
    this.firstTab = firstTab;
    this.loadView = loadView;
    this.secondTab = secondTab;
    this.tabBar = tabBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root itself is not among the ids looked up; it is stored as given and returned by getRoot.
   */
  public static UserActivityLoginBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // A failed lookup breaks out of this labelled block, so only a complete set of views reaches
    // the return.
    missingId: {
      id = R.id.first_tab;
      View firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.load_view;
      PagLoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.second_tab;
      View secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      LoginTabLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      return new UserActivityLoginBinding(rootView, firstTab, loadView, secondTab, tabBar);
    }
    // getResourceName gives the full package:type/entry name of the first view that was not found,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
