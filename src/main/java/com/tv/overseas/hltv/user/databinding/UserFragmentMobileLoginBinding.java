/*
 * Maps the login layout's QR image, refresh control, security code text and tip text to typed
 * fields. bind looks up the four ids under the root in that order, then either returns a binding
 * of all four or throws NullPointerException naming the first missing id; getRoot returns the root
 * the binding was built on.
 */
package com.tv.overseas.hltv.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.user.R;

/**
 * View binding of the user_fragment_mobile_login layout.
 */
public final class UserFragmentMobileLoginBinding implements ViewBinding {
  public final View rootView;

  public final ImageView qrCodeImage;

  /**
   * Typed as plain View, so the refresh control may be any view class in the layout.
   */
  public final View refreshButton;

  public final TextView securityCodeText;

  public final TextView tipText;

  public UserFragmentMobileLoginBinding(View rootView, ImageView qrCodeImage, View refreshButton,
      TextView securityCodeText, TextView tipText) {
    this.rootView = rootView;
    this.qrCodeImage = qrCodeImage;
    this.refreshButton = refreshButton;
    this.securityCodeText = securityCodeText;
    this.tipText = tipText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must already hold all four children, as after inflating the layout; nothing is
   * inflated or attached here.
   */
  public static UserFragmentMobileLoginBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      View refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.security_code_text;
      TextView securityCodeText = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new UserFragmentMobileLoginBinding(rootView, qrCodeImage, refreshButton,
          securityCodeText, tipText);
    }
    // Only reached via a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
