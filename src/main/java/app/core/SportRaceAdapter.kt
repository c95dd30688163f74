/*
 * Binds sport match entries into list rows showing the start time, competition, status, team
 * names, logos and score. createViewHolder inflates each row, and bindViewHolder fills it from a
 * SportMatchList item. Each bind attaches focus and click listeners that call the companion
 * functions. The focus function swaps the row's focus background. The click function opens the
 * match and records an analytics event.
 */
package app.core

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportRaceContentDateBean

class SportRaceAdapter : BaseRecyclerAdapter() {

    companion object {
        fun onFocusChanged(vh: SportRaceViewHolder, view: View, hasFocus: Boolean) {
            if (hasFocus) vh.binding.focusView.setBackgroundResource(R.drawable.bg_focus)
            else vh.binding.focusView.setBackgroundResource(R.drawable.bg_no_focus)
        }

        /**
         * Opens the match by its ID, status and title. It then logs the title, the status text and
         * the start time formatted as year and month.
         */
        fun onItemClick(viewHolder: ViewHolder, matchList: SportRaceContentDateBean.SportMatchList, view: View) {
            MatchRouter.open(viewHolder.mContext, matchList.matchID, matchList.status, matchList.title, 4)

            Analytics.track("match_click", ArrayMap<String, Any?>().apply {
                this["comp_name"] = matchList.title
                this["comp_status"] = matchList.statusText
                this["comp_time"] = DateUtils.format ("yyyy-MM",matchList.startTime)
            })

        }
    }

    /**
     * The casts require holders from createViewHolder and SportMatchList items; anything else
     * throws ClassCastException.
     */
    override fun bindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val vh = viewHolder as SportRaceViewHolder
        val matchList = item as SportRaceContentDateBean.SportMatchList
        vh.binding.tvDate.text = DateUtils.format("HH:mm", matchList.startTime)
        vh.binding.tvTitle.text = matchList.competition

        vh.binding.tvTeamStatus.text = matchList.statusText
        vh.binding.tvTeamStatus.applyTextColor(matchList.statusTextColor)

        val deleteListGoDetails = matchList.status
        // Each branch sets both icons, so a reused row never keeps the previous match's play
        // state.
        if (deleteListGoDetails == SportStatus.playingStatus()) {
            vh.binding.ivSportRaceRightPlay.setVisibleNoCheck(true)
            vh.binding.ivSportRaceDetails.setBackgroundResource(R.drawable.icon_sport_isplay_ture)
        } else {
            vh.binding.ivSportRaceRightPlay.setVisibleNoCheck(false)
            vh.binding.ivSportRaceDetails.setBackgroundResource(R.drawable.icon_sport_isplay_false)
        }

        // The team layout needs at least two teams, and only the first two are shown. With fewer,
        // the names and logos are hidden and the score slot shows the title.
        if(matchList.confrontTeams.isNotEmptyList() && matchList.confrontTeams!!.size > 1) {
            vh.binding.tvLeftTeamName.setVisibleNoCheck(true)
            vh.binding.tvRightTeamName.setVisibleNoCheck(true)
            vh.binding.ivLeftTeam.setVisibleNoCheck(true)
            vh.binding.ivRightTeam.setVisibleNoCheck(true)

            vh.binding.tvLeftTeamName.text = matchList.confrontTeams[0].name
            vh.binding.tvRightTeamName.text = matchList.confrontTeams[1].name

            ImageLoader.load(vh.binding.root.context, matchList.confrontTeams[0].image, vh.binding.ivLeftTeam)
            ImageLoader.load(vh.binding.root.context, matchList.confrontTeams[1].image, vh.binding.ivRightTeam)

            // The score is only shown for these two states
            if (matchList.status == SportStatus.playingStatus() || matchList.status == SportStatus.finishedStatus()) {
                // Joins the two teams' score texts with a colon, so scores 2 and 1 show as "2:1".
                vh.binding.tvRightTeamFraction.text = "${matchList.confrontTeams[0].getScoreText()}:${matchList.confrontTeams[1].getScoreText()}"
            } else {
                // Matches that are neither playing nor finished show "VS" instead of a score.
                vh.binding.tvRightTeamFraction.text = "VS"
            }
        } else {
            vh.binding.tvLeftTeamName.setVisibleNoCheck(false)
            vh.binding.tvRightTeamName.setVisibleNoCheck(false)
            vh.binding.ivLeftTeam.setVisibleNoCheck(false)
            vh.binding.ivRightTeam.setVisibleNoCheck(false)
            vh.binding.tvRightTeamFraction.text = matchList.title
        }

        // The listeners are reassigned on every bind so they capture the current match, not one
        // from an earlier binding of the row.
        vh.binding.root.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(vh, v, hasFocus) }
        vh.binding.root.setOnClickListener { view -> onItemClick(viewHolder, matchList, view) }
    }

    /**
     * Nothing is released when a row is recycled.
     */
    override fun onViewRecycled(viewHolder: ViewHolder) {
    }

    override fun createViewHolder(parent: ViewGroup): SportRaceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_sport_race_content_item, parent, false)
        return SportRaceViewHolder(view)
    }

    /**
     * The binding is built from the holder's item view.
     */
    inner class SportRaceViewHolder(view: View) : ViewHolder(view) {
        val binding by viewBinding { holder: ViewHolder -> SportRaceBinding.bind(holder.itemView) }
    }
}
