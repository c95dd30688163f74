/*
 * Wraps a root view of the item_search_input_result layout. The static bind finds its required
 * tv_result text view and returns a binding that holds both views, or throws naming the missing
 * view's resource id.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.search.R;

/**
 * View binding of the item_search_input_result layout.
 */
public final class ItemSearchInputResultBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvResult;

  public ItemSearchInputResultBinding(View rootView, TextView tvResult) {
    this.rootView = rootView;
    this.tvResult = tvResult;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemSearchInputResultBinding bind(View rootView) {
    int id;
    // Only a failed lookup breaks out of this block to the throw below; success returns from
    // inside it.
    missingId: {
      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ItemSearchInputResultBinding(rootView, tvResult);
    }
    // The resource name of the id, so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
