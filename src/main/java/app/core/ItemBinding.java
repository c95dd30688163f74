/*
 * Binds an item layout by finding three child views inside a given root view: two scaled image
 * views and a scaled name text. It keeps them, with the root, in public final fields for direct
 * access; bind fails fast if any child is absent.
 */
package app.core;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralredor.scale.ScaleImageView;
import com.ralredor.scale.ScaleRelativeLayout;
import com.ralredor.scale.ScaleTextView;
import com.tv.overseas.hltv.user.R;

public final class ItemBinding implements ViewBinding {
  public final ScaleRelativeLayout rootView;

  public final ScaleImageView item;

  public final ScaleImageView ivCover;

  public final ScaleTextView tvName;

  public ItemBinding(ScaleRelativeLayout rootView, ScaleImageView item,
      ScaleImageView ivCover, ScaleTextView tvName) {
    this.rootView = rootView;
    this.item = item;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  public ScaleRelativeLayout getRoot() {
    return rootView;
  }

  public static ItemBinding bind(View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding that view's ID, and after
    // the block the ID is turned into its resource name for the exception message.
    missingId: {
      id = R.id.item;
      ScaleImageView item = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ScaleImageView ivCover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ScaleTextView tvName = (ScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root itself must be a ScaleRelativeLayout, or this cast throws ClassCastException.
      return new ItemBinding((ScaleRelativeLayout) rootView, item, ivCover, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
