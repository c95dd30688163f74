/*
 * Holds typed references to a color-line item layout: the root ScaleRelativeLayout, a ScaleView
 * field named colorLine and a ScaleTextView field named tvName. bind looks up the two children
 * under a given view and builds the holder from them, or throws NullPointerException carrying the
 * missing child's resource name.
 */
package app.core;

import android.view.View;

import com.ralredor.scale.ScaleRelativeLayout;
import com.ralredor.scale.ScaleTextView;
import com.ralredor.scale.ScaleView;
import com.tv.overseas.hltv.sport.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorLineItemBinding implements ViewBinding {
  public final ScaleRelativeLayout rootView;

  public final ScaleView colorLine;

  public final ScaleTextView tvName;

  public ColorLineItemBinding(ScaleRelativeLayout rootView, ScaleView colorLine,
      ScaleTextView tvName) {
    this.rootView = rootView;
    this.colorLine = colorLine;
    this.tvName = tvName;
  }

  public ScaleRelativeLayout getRoot() {
    return rootView;
  }

  public static ColorLineItemBinding bind(View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.color_line;
      ScaleView colorLine = ViewBindings.findChildViewById(rootView, id);
      if (colorLine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ScaleTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the passed view to be the ScaleRelativeLayout root of the layout; any
      // other view type throws ClassCastException here, even after both children were found.
      return new ColorLineItemBinding((ScaleRelativeLayout) rootView, colorLine, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
