/*
 * Holds typed references to the user-info layout: the root ScaleConstraintLayout and seven
 * children, namely two action texts, an icon, an avatar label image, a Space and two texts for
 * name and description. bind resolves every child under the given view and builds the holder only
 * when all seven exist; otherwise it throws NullPointerException carrying the first missing
 * child's resource name.
 */
package app.core;

import android.view.View;
import android.widget.Space;

import com.ralredor.scale.ScaleConstraintLayout;
import com.ralredor.scale.ScaleImageView;
import com.ralredor.scale.ScaleTextView;
import com.tv.overseas.hltv.common.view.RoundImageView;
import com.tv.overseas.hltv.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserInfoBinding implements ViewBinding {
  public final ScaleConstraintLayout rootView;

  public final ScaleTextView openVipButton;

  public final ScaleTextView loginButton;

  public final RoundImageView userIcon;

  public final ScaleImageView ivAvatarLabel;

  public final Space space;

  public final ScaleTextView userNameText;

  public final ScaleTextView vipDescText;

  /**
   * Parameters follow the layout ID names while several fields use different ones, e.g. btnOpenVip
   * is stored as openVipButton and imUserIcon as userIcon; the argument order must match what bind
   * passes.
   */
  public UserInfoBinding(ScaleConstraintLayout rootView, ScaleTextView btnOpenVip,
      ScaleTextView btnUserLogin, RoundImageView imUserIcon,
      ScaleImageView ivAvatarLabel, Space space,
      ScaleTextView tvUserName, ScaleTextView tvVipDesc) {
    this.rootView = rootView;
    this.openVipButton = btnOpenVip;
    this.loginButton = btnUserLogin;
    this.userIcon = imUserIcon;
    this.ivAvatarLabel = ivAvatarLabel;
    this.space = space;
    this.userNameText = tvUserName;
    this.vipDescText = tvVipDesc;
  }

  @Override
  public ScaleConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are checked in this order: btn_open_vip, btn_user_login, im_user_icon,
   * iv_avatar_label, space, tv_user_name, tv_vip_desc. If both btn_user_login and tv_vip_desc are
   * missing, only btn_user_login is named in the exception.
   */
  public static UserInfoBinding bind(View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_open_vip;
      ScaleTextView btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.btn_user_login;
      ScaleTextView btnUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnUserLogin == null) {
        break missingId;
      }

      id = R.id.im_user_icon;
      RoundImageView imUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar_label;
      ScaleImageView ivAvatarLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLabel == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      ScaleTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      ScaleTextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      // The cast requires the passed view to be the ScaleConstraintLayout root; any other view
      // type throws ClassCastException even when all children were found.
      return new UserInfoBinding((ScaleConstraintLayout) rootView, btnOpenVip, btnUserLogin,
          imUserIcon, ivAvatarLabel, space, tvUserName, tvVipDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
