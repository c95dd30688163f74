/*
 * Holds typed references to the views of one race-row layout whose root is a ScaleRelativeLayout.
 * bind looks up each required child by resource ID and builds the binding through the constructor
 * only when all twelve are present. The first missing child aborts with an exception naming its
 * ID, and getRoot hands back the root the binding was built from.
 */
package app.core;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;

import com.ralredor.scale.ScaleImageView;
import com.ralredor.scale.ScaleLinearLayout;
import com.ralredor.scale.ScaleRelativeLayout;
import com.ralredor.scale.ScaleTextView;
import com.ralredor.scale.ScaleView;
import com.tv.overseas.hltv.sport.R;

public final class SportRaceBinding implements ViewBinding {
    /**
     * Every field is final and set once in the constructor. When built through bind, none of them
     * is null.
     */
    public final ScaleView focusView;
    public final ImageView ivLeftTeam;
    public final ImageView ivRightTeam;
    public final ScaleImageView ivSportRaceDetails;
    public final ScaleImageView ivSportRaceRightPlay;
    public final ScaleLinearLayout llSportRaceLeft;
    /**
     * This is the view passed to bind itself, cast rather than looked up among its children.
     */
    public final ScaleRelativeLayout rootView;
    public final ScaleTextView tvDate;
    public final ScaleTextView tvLeftTeamName;
    public final ScaleTextView tvRightTeamFraction;
    public final ScaleTextView tvRightTeamName;
    public final ScaleTextView tvTeamStatus;
    public final ScaleTextView tvTitle;

    /**
     * Arguments are positional and six of them are ScaleTextView, so the text views must come in
     * the order date, left team name, right team fraction, right team name, status, title. A swap
     * still compiles but binds the wrong views.
     */
    public SportRaceBinding(ScaleRelativeLayout scaleRelativeLayout, ScaleView scaleView, ImageView imageView, ImageView imageView2, ScaleImageView scaleImageView, ScaleImageView scaleImageView2, ScaleLinearLayout scaleLinearLayout, ScaleTextView scaleTextView, ScaleTextView scaleTextView2, ScaleTextView scaleTextView3, ScaleTextView scaleTextView4, ScaleTextView scaleTextView5, ScaleTextView scaleTextView6) {
        this.rootView = scaleRelativeLayout;
        this.focusView = scaleView;
        this.ivLeftTeam = imageView;
        this.ivRightTeam = imageView2;
        this.ivSportRaceDetails = scaleImageView;
        this.ivSportRaceRightPlay = scaleImageView2;
        this.llSportRaceLeft = scaleLinearLayout;
        this.tvDate = scaleTextView;
        this.tvLeftTeamName = scaleTextView2;
        this.tvRightTeamFraction = scaleTextView3;
        this.tvRightTeamName = scaleTextView4;
        this.tvTeamStatus = scaleTextView5;
        this.tvTitle = scaleTextView6;
    }

    /**
     * Lookups run in a fixed order and stop at the first null. i always holds the ID of the latest
     * lookup, so after a failure it names exactly the missing view. Each found view is cast to its
     * field type, so a layout declaring another class under one of these IDs throws
     * ClassCastException instead of the missing-view error.
     */
    public static SportRaceBinding bind(View view) {
        int i = R.id.focus_view;
        // findChildViewById searches among the children of view and returns null when the ID is
        // absent.
        ScaleView scaleView = (ScaleView) ViewBindings.findChildViewById(view, i);
        if (scaleView != null) {
            i = R.id.iv_left_team;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.iv_right_team;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.iv_sport_race_details;
                    ScaleImageView scaleImageView = (ScaleImageView) ViewBindings.findChildViewById(view, i);
                    if (scaleImageView != null) {
                        i = R.id.iv_sport_race_right_play;
                        ScaleImageView scaleImageView2 = (ScaleImageView) ViewBindings.findChildViewById(view, i);
                        if (scaleImageView2 != null) {
                            i = R.id.ll_sport_race_left;
                            ScaleLinearLayout scaleLinearLayout = (ScaleLinearLayout) ViewBindings.findChildViewById(view, i);
                            if (scaleLinearLayout != null) {
                                i = R.id.tv_date;
                                ScaleTextView scaleTextView = (ScaleTextView) ViewBindings.findChildViewById(view, i);
                                if (scaleTextView != null) {
                                    i = R.id.tv_left_team_name;
                                    ScaleTextView scaleTextView2 = (ScaleTextView) ViewBindings.findChildViewById(view, i);
                                    if (scaleTextView2 != null) {
                                        i = R.id.tv_right_team_fraction;
                                        ScaleTextView scaleTextView3 = (ScaleTextView) ViewBindings.findChildViewById(view, i);
                                        if (scaleTextView3 != null) {
                                            i = R.id.tv_right_team_name;
                                            ScaleTextView scaleTextView4 = (ScaleTextView) ViewBindings.findChildViewById(view, i);
                                            if (scaleTextView4 != null) {
                                                i = R.id.tv_team_status;
                                                ScaleTextView scaleTextView5 = (ScaleTextView) ViewBindings.findChildViewById(view, i);
                                                if (scaleTextView5 != null) {
                                                    i = R.id.tv_title;
                                                    ScaleTextView scaleTextView6 = (ScaleTextView) ViewBindings.findChildViewById(view, i);
                                                    if (scaleTextView6 != null) {
                                                        // The root is cast to ScaleRelativeLayout, so bind
                                                        // must be given the layout's root and not some other
                                                        // container.
                                                        return new SportRaceBinding((ScaleRelativeLayout) view, scaleView, imageView, imageView2, scaleImageView, scaleImageView2, scaleLinearLayout, scaleTextView, scaleTextView2, scaleTextView3, scaleTextView4, scaleTextView5, scaleTextView6);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored ID into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The narrowed return type lets callers use the root as a ScaleRelativeLayout without casting.
     */
    @Override // app.core.ViewBinding
    public ScaleRelativeLayout getRoot() {
        return this.rootView;
    }
}
