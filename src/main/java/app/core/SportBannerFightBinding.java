/*
 * View binding for the sport home fight banner layout. inflate adds the layout into a required
 * parent and binds against that parent. bind looks up twelve child views by ID and throws on the
 * first one that is absent. The object holds final references to those views and the root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralredor.scale.ScaleImageView;
import com.ralredor.scale.ScaleLinearLayout;
import com.ralredor.scale.ScaleTextView;
import com.tv.overseas.hltv.sport.R;

/**
 * 体育首页对阵 banner 布局的视图绑定
 */
public final class SportBannerFightBinding implements ViewBinding {
  /**
   * For bindings made through inflate, this is the parent that was passed in, not a view created
   * from the layout.
   */
  public final View rootView;

  public final Group fightGroup;

  public final Group fightImgGroup;

  public final ImageView ivLeftTeam;

  /**
   * Typed as ScaleImageView while the left team image is a plain ImageView; a view of another
   * class at this ID makes bind throw ClassCastException.
   */
  public final ScaleImageView ivRightTeam;

  public final ScaleLinearLayout llSportBannerMore;

  public final ScaleTextView tvBannerCenterTitle;

  public final ScaleTextView tvBannerDate;

  public final ScaleTextView tvBannerName;

  public final ScaleTextView tvBannerVideoClick;

  public final ScaleTextView tvLeftTeamName;

  public final ScaleTextView tvRightTeamName;

  public final ScaleTextView tvSportBannerMore;

  public SportBannerFightBinding(View rootView, Group fightGroup,
      Group fightImgGroup, ImageView ivLeftTeam,
      ScaleImageView ivRightTeam,
      ScaleLinearLayout llSportBannerMore,
      ScaleTextView tvBannerCenterTitle, ScaleTextView tvBannerDate,
      ScaleTextView tvBannerName, ScaleTextView tvBannerVideoClick,
      ScaleTextView tvLeftTeamName, ScaleTextView tvRightTeamName,
      ScaleTextView tvSportBannerMore) {
    this.rootView = rootView;
    this.fightGroup = fightGroup;
    this.fightImgGroup = fightImgGroup;
    this.ivLeftTeam = ivLeftTeam;
    this.ivRightTeam = ivRightTeam;
    this.llSportBannerMore = llSportBannerMore;
    this.tvBannerCenterTitle = tvBannerCenterTitle;
    this.tvBannerDate = tvBannerDate;
    this.tvBannerName = tvBannerName;
    this.tvBannerVideoClick = tvBannerVideoClick;
    this.tvLeftTeamName = tvLeftTeamName;
    this.tvRightTeamName = tvRightTeamName;
    this.tvSportBannerMore = tvSportBannerMore;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory because the two-argument inflate attaches the layout's content to it,
   * and the binding is built from that parent.
   */
  public static SportBannerFightBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored; bind then searches the parent for the child views.
    inflater.inflate(R.layout.layout_sport_home_banner_fight_view, parent);
    return bind(parent);
  }

  /**
   * Every one of the twelve IDs must be present under rootView; no view is optional.
   */
  public static SportBannerFightBinding bind(View rootView) {
    // Holds the ID currently being checked, so the failure path can tell which view was missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // ID, skipping the return below.
    missingId: {
      id = R.id.fight_group;
      Group fightGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (fightGroup == null) {
        break missingId;
      }

      id = R.id.fight_img_group;
      Group fightImgGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (fightImgGroup == null) {
        break missingId;
      }

      id = R.id.iv_left_team;
      ImageView ivLeftTeam = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTeam == null) {
        break missingId;
      }

      id = R.id.iv_right_team;
      ScaleImageView ivRightTeam = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightTeam == null) {
        break missingId;
      }

      id = R.id.ll_sport_banner_more;
      ScaleLinearLayout llSportBannerMore = (ScaleLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSportBannerMore == null) {
        break missingId;
      }

      id = R.id.tv_banner_center_title;
      ScaleTextView tvBannerCenterTitle = (ScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_date;
      ScaleTextView tvBannerDate = (ScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDate == null) {
        break missingId;
      }

      id = R.id.tv_banner_name;
      ScaleTextView tvBannerName = (ScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerName == null) {
        break missingId;
      }

      id = R.id.tv_banner_video_click;
      ScaleTextView tvBannerVideoClick = (ScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerVideoClick == null) {
        break missingId;
      }

      id = R.id.tv_left_team_name;
      ScaleTextView tvLeftTeamName = (ScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTeamName == null) {
        break missingId;
      }

      id = R.id.tv_right_team_name;
      ScaleTextView tvRightTeamName = (ScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightTeamName == null) {
        break missingId;
      }

      id = R.id.tv_sport_banner_more;
      ScaleTextView tvSportBannerMore = (ScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSportBannerMore == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed.
      return new SportBannerFightBinding(rootView, fightGroup, fightImgGroup, ivLeftTeam,
          ivRightTeam, llSportBannerMore, tvBannerCenterTitle, tvBannerDate, tvBannerName,
          tvBannerVideoClick, tvLeftTeamName, tvRightTeamName, tvSportBannerMore);
    }
    // Turns the numeric ID into its full resource name of package, type and entry; for example, it
    // ends in id/tv_banner_date when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException naming the missing view rather than a null dereference
    // later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
