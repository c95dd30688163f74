/*
 * Gives the import fragment's number grid, NumberInputView and error text as fields, found by bind
 * under the root view. bind checks the three ids in field order and throws on the first absent
 * one, naming it by its resource name.
 */
package com.tv.overseas.hltv.personal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.personal.R;
import com.tv.overseas.hltv.personal.widget.NumberInputView;

/**
 * View binding of the per_fragment_self_build_import layout.
 */
public final class PerFragmentSelfBuildImportBinding implements ViewBinding {
  public final View rootView;

  public final VerticalGridView numberGridView;

  public final NumberInputView numberInputView;

  public final TextView tvImportError;

  public PerFragmentSelfBuildImportBinding(View rootView, VerticalGridView numberGridView,
      NumberInputView numberInputView, TextView tvImportError) {
    this.rootView = rootView;
    this.numberGridView = numberGridView;
    this.numberInputView = numberInputView;
    this.tvImportError = tvImportError;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PerFragmentSelfBuildImportBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.number_grid_view;
      VerticalGridView numberGridView = ViewBindings.findChildViewById(rootView, id);
      if (numberGridView == null) {
        break missingId;
      }

      id = R.id.number_input_view;
      // The generic result is cast to NumberInputView on assignment: a plain view with this id
      // throws ClassCastException here, before the null check.
      NumberInputView numberInputView = ViewBindings.findChildViewById(rootView, id);
      if (numberInputView == null) {
        break missingId;
      }

      id = R.id.tv_import_error;
      TextView tvImportError = ViewBindings.findChildViewById(rootView, id);
      if (tvImportError == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view, so no field of the result is null.
      return new PerFragmentSelfBuildImportBinding(rootView, numberGridView, numberInputView,
          tvImportError);
    }
    // Here id still holds the id that failed, for example number_input_view when the grid was
    // found but the input view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
