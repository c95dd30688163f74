/*
 * Binds the VIP purchase screen under one root: login button, goods grid, QR code image, loading
 * view, not-logged-in view and two texts, all found by id. btnLogin and noLoginView are plain View
 * fields, so any view class at those ids passes; the rest must match their declared types. bind
 * returns a binding only when all seven are present and otherwise throws with the name of the
 * first missing id.
 */
package com.tv.overseas.hltv.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralredor.tvrecyclerview.widget.TvVerticalGridView;
import com.tv.overseas.hltv.common.loading.PagLoadingView;
import com.tv.overseas.hltv.user.R;

/**
 * View binding of the activity_vip layout.
 */
public final class ActivityVipBinding implements ViewBinding {
  public final View rootView;

  public final View btnLogin;

  public final TvVerticalGridView goodsGridView;

  public final ImageView ivQrCode;

  public final PagLoadingView loadView;

  public final View noLoginView;

  public final TextView tvUserName;

  public final TextView tvVipInfo;

  /**
   * Stores all seven views as passed; bind is the path that checks them.
   */
  public ActivityVipBinding(View rootView, View btnLogin, TvVerticalGridView goodsGridView,
      ImageView ivQrCode, PagLoadingView loadView, View noLoginView, TextView tvUserName,
      TextView tvVipInfo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.goodsGridView = goodsGridView;
    this.ivQrCode = ivQrCode;
    this.loadView = loadView;
    this.noLoginView = noLoginView;
    this.tvUserName = tvUserName;
    this.tvVipInfo = tvVipInfo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityVipBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // The block's only normal exit is the return, so reaching the throw means a break. Example: if
    // iv_qr_code is missing, btn_login and goods_grid_view are found, the third lookup breaks, and
    // the message names iv_qr_code.
    missingId: {
      id = R.id.btn_login;
      View btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.goods_grid_view;
      TvVerticalGridView goodsGridView = ViewBindings.findChildViewById(rootView, id);
      if (goodsGridView == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.load_view;
      // The result is cast to PagLoadingView at this assignment, so another view class at
      // load_view fails with ClassCastException.
      PagLoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.no_login_view;
      View noLoginView = ViewBindings.findChildViewById(rootView, id);
      if (noLoginView == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView tvVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo == null) {
        break missingId;
      }

      return new ActivityVipBinding(rootView, btnLogin, goodsGridView, ivQrCode, loadView,
          noLoginView, tvUserName, tvVipInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
