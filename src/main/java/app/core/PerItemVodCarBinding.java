/*
 * Binds the per_item_vod_car layout by finding its cover image and its count and name texts under
 * a root view, and fails at once when any of them is absent.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.personal.R;

/**
 * View binding of the per_item_vod_car layout.
 */
public final class PerItemVodCarBinding implements ViewBinding {
  public final View rootView;

  public final ImageView ivCover;

  public final TextView tvCount;

  public final TextView tvName;

  public PerItemVodCarBinding(View rootView, ImageView ivCover, TextView tvCount, TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PerItemVodCarBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path. A full success returns from
    // inside it, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.iv_cover;
      // The lookups run in this order, so when several views are missing, only the first one is
      // reported; for example, with iv_cover and tv_name both gone, iv_cover is named.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PerItemVodCarBinding(rootView, ivCover, tvCount, tvName);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
