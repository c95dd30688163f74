/*
 * Renders a small home-list card for one race. The card shows the competition name plus either two
 * team columns with a score or start time in the center, or the race title with a separate date
 * line. setData resets the date line, stores the team list and calls updateTeamInfo, which reads
 * the first two teams from that stored list.
 */
package com.tv.overseas.hltv.sport.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.core.DateUtils
import app.core.ImageLoader
import app.core.SportItemFightBinding
import app.core.ViewExtensions
import app.core.isNotEmptyList
import com.ralredor.scale.ScaleConstraintLayout
import com.tv.overseas.hltv.sport.bean.SportHomeRaceBean
import com.tv.overseas.hltv.sport.bean.SportTeamInfo
import android.view.LayoutInflater

class SportHomeItemFightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScaleConstraintLayout(context, attrs, defStyleAttr) {
    private val binding by lazy {
        SportItemFightBinding.inflate(LayoutInflater.from(context), this)
    }

    private var confrontTeams: List<SportTeamInfo>? = null

    /**
     * Sets fake bold on the title's paint, so the team layout draws bold and the title-only layout
     * draws plain.
     */
    private fun setCenterTextBold(isBold: Boolean){
        val tp = binding.tvBannerCenterTitle.paint
        tp.isFakeBoldText = isBold
    }
    init {
        // Fixed card size in pixels.
        binding.root.layoutParams = ViewGroup.LayoutParams(443,276)
    }

    fun setData(data: SportHomeRaceBean) {

        // Hidden first, so that on a reused view the date line shows only when the title-only path
        // turns it back on.
        ViewExtensions.setVisible(binding.tvBannerDate, flag = false)
        binding.tvBannerName.text = data.competition

        confrontTeams = data.confrontTeams
        if(confrontTeams.isNotEmptyList()){
            updateTeamInfo(true, data)
        }else{
            binding.tvBannerCenterTitle.textSize = 24f
            setCenterTextBold(false)
            binding.tvBannerCenterTitle.text = data.title
            ViewExtensions.setVisible(binding.tvBannerDate, flag = true)
            // Month and day in Chinese form; for example, a race on 3 March at 20:30 reads 03月03日
            // 20:30.
            binding.tvBannerDate.text = DateUtils.format("MM月dd日 HH:mm",data.startTime)
            updateTeamInfo(false, data)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTeamInfo(isRefresh: Boolean, bean: SportHomeRaceBean){
        // At least two teams are needed. A one-team list hides both columns and leaves the center
        // text and boldness as they were.
        if(isRefresh && !confrontTeams.isNullOrEmpty() && confrontTeams?.size!! >= 2){
            ViewExtensions.setVisible(binding.llSportInfoLeft, flag = true)
            ViewExtensions.setVisible(binding.llSportInfoRight, flag = true)
            val leftTeam = confrontTeams!![0]
            val rightTeam = confrontTeams!![1]
            ImageLoader.load(context, leftTeam.image, binding.ivLeftTeam)
            ImageLoader.load(context, rightTeam.image, binding.ivRightTeam)
            binding.tvLeftTeamName.text = leftTeam.name
            binding.tvRightTeamName.text = rightTeam.name
            setCenterTextBold(true)
            // With both scores set the center reads, for example, 2 : 1 at size 27; a -1 on either
            // side shows the start time at size 24 instead.
            if(leftTeam.score != -1 && rightTeam.score != -1){
                binding.tvBannerCenterTitle.textSize = 27f
                binding.tvBannerCenterTitle.text = leftTeam.score.toString() + " : " + rightTeam.score
            }else{
                binding.tvBannerCenterTitle.textSize = 24f
                binding.tvBannerCenterTitle.text = DateUtils.format("MM月dd日 HH:mm",bean.startTime)
            }
        }else{
            ViewExtensions.setVisible(binding.llSportInfoLeft, flag = false)
            ViewExtensions.setVisible(binding.llSportInfoRight, flag = false)
        }
    }
}
