/*
 * View binding for the search screen. bind looks up three required child views under a root view
 * and wraps them together with the root, which must be a ScaleConstraintLayout. Any missing child
 * ends in a NullPointerException that names its resource.
 */
package app.core;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralredor.scale.ScaleConstraintLayout;
import com.ralredor.scale.ScaleFrameLayout;
import com.tv.overseas.hltv.common.view.ColorButton;
import com.tv.overseas.hltv.search.R;

public final class SearchBinding implements ViewBinding {
    public final ScaleConstraintLayout rootView;

    public final ColorButton exploreButton;

    public final ColorButton inputSearchButton;

    public final ScaleFrameLayout flContent;

    public SearchBinding(ScaleConstraintLayout rootView,
            ColorButton btnExplore, ColorButton btnInputSearch,
            ScaleFrameLayout flContent) {
        this.rootView = rootView;
        this.exploreButton = btnExplore;
        this.inputSearchButton = btnInputSearch;
        this.flContent = flContent;
    }

    @Override
    public ScaleConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchBinding bind(View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the missing view, and
        // the code after the block reports it by resource name.
        missingId: {
            id = R.id.btn_explore;
            ColorButton btnExplore = (ColorButton) ViewBindings.findChildViewById(rootView, id);
            if (btnExplore == null) {
                break missingId;
            }

            id = R.id.btn_input_search;
            ColorButton btnInputSearch = (ColorButton) ViewBindings.findChildViewById(rootView, id);
            if (btnInputSearch == null) {
                break missingId;
            }

            id = R.id.fl_content;
            ScaleFrameLayout flContent = (ScaleFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it isn't a ScaleConstraintLayout.
            return new SearchBinding((ScaleConstraintLayout) rootView, btnExplore, btnInputSearch,
                    flContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
