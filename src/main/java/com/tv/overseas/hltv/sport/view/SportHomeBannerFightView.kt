/*
 * Renders a large home-page banner for one race, either as a single video button or as a card with
 * the date, the competition name and either a two-team matchup or a plain title. setData chooses
 * the mode and sizes the root. updateFight fills the team images, names and the center score or VS
 * text from the confrontTeams list that setData stores. The private focus, key and click handlers
 * restyle the buttons and forward events to the one BannerEventListener given through
 * setEventKeyDownListener. Every forward is a null-safe call, so events that arrive before a
 * listener is set are dropped.
 */
package com.tv.overseas.hltv.sport.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.DateUtils
import app.core.FocusHelper
import app.core.ImageLoader
import app.core.SportBannerFightBinding
import app.core.ViewExtensions
import app.core.isNotEmptyList
import com.ralredor.scale.ScaleConstraintLayout
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportHomeRaceBean
import com.tv.overseas.hltv.sport.bean.SportTeamInfo

class SportHomeBannerFightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScaleConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Callbacks to the host. onMoreKeyEvent receives both buttons plus a type of 1 from the more
     * button or 2 from the video button, and its return value is ignored because the key handlers
     * here always return false.
     */
    interface BannerEventListener{
        fun onMoreKeyEvent(llMore: LinearLayout, tvVideo: TextView, type: Int, keyCode: Int, event: KeyEvent): Boolean
        fun onBannerClick(data: SportHomeRaceBean)
    }
    /**
     * Teams of the race last passed to setData; updateFight reads only the first two.
     */
    private var confrontTeams: List<SportTeamInfo>? = null
    private var eventKeyDownListener: BannerEventListener? = null
    /**
     * Lazy, but first touched in init, so the layout is inflated into this view during
     * construction.
     */
    private val binding by lazy {
        SportBannerFightBinding.inflate(LayoutInflater.from(context), this)
    }
    init {
        // Starting size in pixels; on the non-video path setData changes the width to 700 or 1400
        // and the height to wrap content.
        binding.root.layoutParams = ViewGroup.LayoutParams(800,420)
    }

    private fun onVideoClick(data: SportHomeRaceBean, view: View) {
        eventKeyDownListener?.onBannerClick(data = data)
    }

    /**
     * Focused, the label is green on the banner_img_no_select background; unfocused, it is white
     * on banner_img_select.
     */
    private fun onVideoFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            FocusHelper.getInstance().onFocus(view)
            binding.tvBannerVideoClick.setBackgroundResource(R.drawable.banner_img_no_select)
            binding.tvBannerVideoClick.setTextColor(view.context.resources.getColor(R.color.color_6BC97C))
        }else {
            binding.tvBannerVideoClick.setBackgroundResource(R.drawable.banner_img_select)
            binding.tvBannerVideoClick.setTextColor(view.context.resources.getColor(R.color.white))
        }
    }

    /**
     * Only ACTION_DOWN is forwarded, with type 2, and returning false lets the system still handle
     * the key, for example to move focus.
     */
    private fun onVideoKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            eventKeyDownListener?.onMoreKeyEvent(binding.llSportBannerMore, binding.tvBannerVideoClick, 2, keyCode, event)
        }
        return false
    }

    private fun onMoreClick(data: SportHomeRaceBean, view: View) {
        eventKeyDownListener?.onBannerClick(data = data)
    }
    /**
     * Same styling as the video button, except that the unfocused background is
     * tv_sport_banner_more_no and the colour change goes to the inner tvSportBannerMore text.
     */
    private fun onMoreFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            FocusHelper.getInstance().onFocus(view)
            binding.llSportBannerMore.setBackgroundResource(R.drawable.banner_img_no_select)
            binding.tvSportBannerMore.setTextColor(view.context.resources.getColor(R.color.color_6BC97C))
        }else {
            binding.llSportBannerMore.setBackgroundResource(R.drawable.tv_sport_banner_more_no)
            binding.tvSportBannerMore.setTextColor(view.context.resources.getColor(R.color.white))
        }
    }
    private fun onMoreKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            eventKeyDownListener?.onMoreKeyEvent(binding.llSportBannerMore, binding.tvBannerVideoClick, 1, keyCode, event)
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    fun updateFight(isRefresh: Boolean){
        // Needs a refresh request and at least two teams. A one-team list from setData passes its
        // non-empty check but lands in the else branch here, which hides the whole fight group.
        if(isRefresh && !confrontTeams.isNullOrEmpty() && confrontTeams?.size!! >= 2){
            ViewExtensions.setVisible(binding.fightGroup, flag = true)
            val leftTeam = confrontTeams!![0]
            val rightTeam = confrontTeams!![1]
            ImageLoader.load(context, leftTeam.image, binding.ivLeftTeam)
            ImageLoader.load(context, rightTeam.image, binding.ivRightTeam)
            binding.tvLeftTeamName.text = leftTeam.name

            binding.tvRightTeamName.text = rightTeam.name
            // A score of -1 on either team means no score, and the center shows VS at size 74;
            // otherwise it shows, for example, 2 - 1 at size 60.
            if(leftTeam.score != -1 && rightTeam.score != -1){
                binding.tvBannerCenterTitle.textSize = 60f
                binding.tvBannerCenterTitle.text = leftTeam.score.toString() + " - " + rightTeam.score
            }else{
                binding.tvBannerCenterTitle.textSize = 74f
                binding.tvBannerCenterTitle.text = "VS"
            }
        }else{
            ViewExtensions.setVisible(binding.fightGroup, flag = false)
        }
    }

    /**
     * A non-empty videoUrl selects video mode and returns early, so the more button's listeners
     * are wired only on the card path.
     */
    fun setData(data: SportHomeRaceBean) {
        if (!data.videoUrl.isNullOrEmpty()) {
            ViewExtensions.setVisible(binding.fightImgGroup, flag = false)
            ViewExtensions.setVisible(binding.tvBannerVideoClick, flag = true)
            binding.tvBannerVideoClick.setOnClickListener {
                onVideoClick(data = data,it)
            }
            binding.tvBannerVideoClick.setOnFocusChangeListener { view, hasFocus ->
                onVideoFocusChange(view, hasFocus)
            }
            binding.tvBannerVideoClick.setOnKeyListener { view, keyCode, event ->
                onVideoKey(view, keyCode, event)
            }
            return
        } else {
            ViewExtensions.setVisible(binding.fightImgGroup, flag = true)
            ViewExtensions.setVisible(binding.tvBannerVideoClick, flag = false)
            // The video button is hidden on this path, so focus goes to the more button instead.
            binding.llSportBannerMore.requestFocus()
            // Races today get a 今天 prefix with only the time; races on other days show month, day
            // and time.
            if (DateUtils.isToday(data.startTime)) {
                binding.tvBannerDate.text = DateUtils.format("今天 HH:mm", data.startTime)
            } else {
                binding.tvBannerDate.text = DateUtils.format("MM/dd HH:mm", data.startTime)
            }

            binding.tvBannerName.text = data.competition

            confrontTeams = data.confrontTeams
            // With teams the root narrows to 700 wide. Without them it widens to 1400, and the
            // center shows the race title at size 44 instead.
            if(confrontTeams.isNotEmptyList()){
                binding.root.layoutParams?.apply {
                    width = 700
                    height = LayoutParams.WRAP_CONTENT
                }
                updateFight(true)
            }else{
                binding.root.layoutParams?.apply {
                    width = 1400
                    height = LayoutParams.WRAP_CONTENT
                }
                binding.tvBannerCenterTitle.textSize = 44f
                binding.tvBannerCenterTitle.text = data.title

                updateFight(false)
            }
        }
        // These listeners are replaced on each setData call, so they always capture the latest
        // data.
        binding.llSportBannerMore.setOnClickListener {
            onMoreClick(data = data, it)
        }
        binding.llSportBannerMore.setOnFocusChangeListener { view, hasFocus ->
            onMoreFocusChange(view, hasFocus)
        }
        binding.llSportBannerMore.setOnKeyListener { view, keyCode, event ->
            onMoreKey(view, keyCode, event)
        }
    }

    fun setEventKeyDownListener(listener: BannerEventListener) {
        eventKeyDownListener = listener
    }
}
