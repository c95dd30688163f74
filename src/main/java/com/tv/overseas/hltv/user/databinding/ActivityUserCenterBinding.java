/*
 * Binds the user center screen: ten child views under one root, looked up by id in alphabetical
 * order of their ids, which is also field order. Two are kept as plain View, so any view class at
 * those ids is accepted. The images, texts and the three HorizontalGridView rows must match their
 * field types. bind constructs the binding only when every lookup succeeds and otherwise throws,
 * naming the first id that was not found.
 */
package com.tv.overseas.hltv.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.user.R;

/**
 * View binding of the activity_user_center layout.
 */
public final class ActivityUserCenterBinding implements ViewBinding {
  public final View rootView;

  public final View ivUserCenterVipInfo;

  public final ImageView ivUserInfoHead;

  public final ImageView ivUserInfoType;

  public final View tvUserCenterCollect;

  public final TextView tvUserInfoHtopDesc;

  public final TextView tvUserInfoHtopLogin;

  public final TextView tvUserInfoHtopName;

  public final HorizontalGridView userCenterCollect;

  public final HorizontalGridView userCenterSettingBottom;

  public final HorizontalGridView userCenterSettingTop;

  /**
   * Stores the eleven references in field order without checks; only bind verifies they are
   * non-null.
   */
  public ActivityUserCenterBinding(View rootView, View ivUserCenterVipInfo,
      ImageView ivUserInfoHead, ImageView ivUserInfoType, View tvUserCenterCollect,
      TextView tvUserInfoHtopDesc, TextView tvUserInfoHtopLogin, TextView tvUserInfoHtopName,
      HorizontalGridView userCenterCollect, HorizontalGridView userCenterSettingBottom,
      HorizontalGridView userCenterSettingTop) {
    this.rootView = rootView;
    this.ivUserCenterVipInfo = ivUserCenterVipInfo;
    this.ivUserInfoHead = ivUserInfoHead;
    this.ivUserInfoType = ivUserInfoType;
    this.tvUserCenterCollect = tvUserCenterCollect;
    this.tvUserInfoHtopDesc = tvUserInfoHtopDesc;
    this.tvUserInfoHtopLogin = tvUserInfoHtopLogin;
    this.tvUserInfoHtopName = tvUserInfoHtopName;
    this.userCenterCollect = userCenterCollect;
    this.userCenterSettingBottom = userCenterSettingBottom;
    this.userCenterSettingTop = userCenterSettingTop;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityUserCenterBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // The ten checks run strictly in order and stop at the first gap. Example: if
    // user_center_setting_bottom and user_center_setting_top are both absent, nine lookups run and
    // the message names user_center_setting_bottom.
    missingId: {
      id = R.id.iv_user_center_vip_info;
      View ivUserCenterVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCenterVipInfo == null) {
        break missingId;
      }

      id = R.id.iv_user_info_head;
      // The lookup result is cast to the declared local type, so a view of another class at this
      // id ends in ClassCastException instead of the missing-view message.
      ImageView ivUserInfoHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoHead == null) {
        break missingId;
      }

      id = R.id.iv_user_info_type;
      ImageView ivUserInfoType = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoType == null) {
        break missingId;
      }

      id = R.id.tv_user_center_collect;
      View tvUserCenterCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCenterCollect == null) {
        break missingId;
      }

      id = R.id.tv_user_info_htop_desc;
      TextView tvUserInfoHtopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoHtopDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_info_htop_login;
      TextView tvUserInfoHtopLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoHtopLogin == null) {
        break missingId;
      }

      id = R.id.tv_user_info_htop_name;
      TextView tvUserInfoHtopName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoHtopName == null) {
        break missingId;
      }

      id = R.id.user_center_collect;
      HorizontalGridView userCenterCollect = ViewBindings.findChildViewById(rootView, id);
      if (userCenterCollect == null) {
        break missingId;
      }

      id = R.id.user_center_setting_bottom;
      HorizontalGridView userCenterSettingBottom = ViewBindings.findChildViewById(rootView, id);
      if (userCenterSettingBottom == null) {
        break missingId;
      }

      id = R.id.user_center_setting_top;
      HorizontalGridView userCenterSettingTop = ViewBindings.findChildViewById(rootView, id);
      if (userCenterSettingTop == null) {
        break missingId;
      }

      return new ActivityUserCenterBinding(rootView, ivUserCenterVipInfo, ivUserInfoHead,
          ivUserInfoType, tvUserCenterCollect, tvUserInfoHtopDesc, tvUserInfoHtopLogin,
          tvUserInfoHtopName, userCenterCollect, userCenterSettingBottom, userCenterSettingTop);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
