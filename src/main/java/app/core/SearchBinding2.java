/*
 * View binding for a search screen rooted in a ScaleConstraintLayout. bind looks up fourteen
 * required child views by resource id in a fixed order, casts each to its field type and passes
 * them with the root to the constructor. The first id with no view ends the lookup and throws a
 * NullPointerException naming that id's resource. A layout change that drops or renames one of
 * these ids therefore fails at bind time.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ralredor.scale.ScaleButton;
import com.ralredor.scale.ScaleConstraintLayout;
import com.ralredor.scale.ScaleEditView;
import com.ralredor.scale.ScaleImageView;
import com.ralredor.scale.ScaleTextView;
import com.ralredor.tvrecyclerview.widget.TvHorizontalGridView;
import com.ralredor.tvrecyclerview.widget.TvVerticalGridView;
import com.tv.overseas.hltv.common.loading.PagLoadingView;
import com.tv.overseas.hltv.search.R;

public final class SearchBinding2 implements ViewBinding {
    /**
     * The layout root, cast in bind and returned by getRoot.
     */
    public final ScaleConstraintLayout rootView;

    /**
     * Bound from R.id.btn_go_explore, not from an id matching its name.
     */
    public final ScaleButton  searchButton;

    public final TvVerticalGridView gridSearchContent;

    /**
     * Horizontal TV grid bound from R.id.grid_view_hot.
     */
    public final TvHorizontalGridView gridViewHot;

    /**
     * A ConstraintLayout Group, so changing its visibility changes that of every view it
     * references; bound from R.id.group_empty.
     */
    public final Group  groupEmpty;

    public final Group groupHotSearch;

    public final ScaleImageView ivEmpty;

    /**
     * Typed as a plain ImageView, so any ImageView subclass in the layout passes the cast in bind.
     */
    public final ImageView  ivSearch;

    /**
     * PagLoadingView bound from R.id.load_view.
     */
    public final PagLoadingView loadView;

    /**
     * Bound from R.id.rmss.
     */
    public final ScaleTextView rmssText;

    /**
     * A vertical TV grid from R.id.rv_search_input.
     */
    public final TvVerticalGridView rvSearchInput;

    public final ScaleEditView searchEdit;

    public final ScaleTextView  tvDesc;

    public final ScaleTextView tvEmpty;

    public final ScaleTextView tvName;

    /**
     * Stores the views as given without null checks; bind passes only non-null views.
     */
    public SearchBinding2(ScaleConstraintLayout rootView,
                                   ScaleButton searchButton,
                                   TvVerticalGridView gridSearchContent,
                                   TvHorizontalGridView gridViewHot,
                                   Group groupEmpty,
                                   Group groupHotSearch,
                                   ScaleImageView ivEmpty,
                                   ImageView ivSearch,
                                   PagLoadingView loadView,
                                   ScaleTextView rmssText,
                                   TvVerticalGridView rvSearchInput,
                                   ScaleEditView searchEdit,
                                   ScaleTextView tvDesc,
                                   ScaleTextView tvEmpty,
                                   ScaleTextView tvName) {
        this.rootView = rootView;
        this.searchButton = searchButton;
        this.gridSearchContent = gridSearchContent;
        this.gridViewHot = gridViewHot;
        this.groupEmpty = groupEmpty;
        this.groupHotSearch = groupHotSearch;
        this.ivEmpty = ivEmpty;
        this.ivSearch = ivSearch;
        this.loadView = loadView;
        this.rmssText = rmssText;
        this.rvSearchInput = rvSearchInput;
        this.searchEdit = searchEdit;
        this.tvDesc = tvDesc;
        this.tvEmpty = tvEmpty;
        this.tvName = tvName;
    }

    @Override
    public ScaleConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes the layout's root view and finds each child under it with
     * ViewBinder.findChildViewById.
     */
    public static SearchBinding2 bind(View rootView) {
        // Holds the id being looked up, so after a failed lookup it names the missing view.
        int id;
        // Leaving this block means the view with the current id was not found.
        missingView:
        {
            // Each cast throws ClassCastException if the found view has another type, which is not
            // caught here.
            id = R.id.btn_go_explore;
            ScaleButton searchButton = (ScaleButton) ViewBinder.findChildViewById(rootView, id);
            // Lookups after the first missing view are skipped, so only one missing id is reported
            // per call.
            if (searchButton == null) {
                break missingView;
            }
            id = R.id.grid_search_content;
            TvVerticalGridView gridSearchContent = (TvVerticalGridView) ViewBinder.findChildViewById(rootView, id);
            if (gridSearchContent == null) {
                break missingView;
            }
            id = R.id.grid_view_hot;
            TvHorizontalGridView gridViewHot = (TvHorizontalGridView) ViewBinder.findChildViewById(rootView, id);
            if (gridViewHot == null) {
                break missingView;
            }
            id = R.id.group_empty;
            Group groupEmpty = (Group) ViewBinder.findChildViewById(rootView, id);
            if (groupEmpty == null) {
                break missingView;
            }
            id = R.id.group_hot_search;
            Group groupHotSearch = (Group) ViewBinder.findChildViewById(rootView, id);
            if (groupHotSearch == null) {
                break missingView;
            }
            id = R.id.iv_empty;
            ScaleImageView ivEmpty = (ScaleImageView) ViewBinder.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingView;
            }
            id = R.id.iv_search;
            ImageView ivSearch = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingView;
            }
            id = R.id.load_view;
            PagLoadingView loadView = (PagLoadingView) ViewBinder.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingView;
            }
            id = R.id.rmss;
            ScaleTextView rmssText = (ScaleTextView) ViewBinder.findChildViewById(rootView, id);
            if (rmssText == null) {
                break missingView;
            }
            id = R.id.rv_search_input;
            TvVerticalGridView rvSearchInput = (TvVerticalGridView) ViewBinder.findChildViewById(rootView, id);
            if (rvSearchInput == null) {
                break missingView;
            }
            id = R.id.search_edit;
            ScaleEditView searchEdit = (ScaleEditView) ViewBinder.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingView;
            }
            id = R.id.tv_desc;
            ScaleTextView tvDesc = (ScaleTextView) ViewBinder.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingView;
            }
            id = R.id.tv_empty;
            ScaleTextView tvEmpty = (ScaleTextView) ViewBinder.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingView;
            }
            id = R.id.tv_name;
            ScaleTextView tvName = (ScaleTextView) ViewBinder.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingView;
            }
            // The root is cast too, so a root of another type fails here rather than in getRoot.
            return new SearchBinding2((ScaleConstraintLayout) rootView, searchButton, gridSearchContent, gridViewHot, groupEmpty, groupHotSearch, ivEmpty, ivSearch, loadView, rmssText, rvSearchInput, searchEdit, tvDesc, tvEmpty, tvName);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
