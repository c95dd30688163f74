/*
 * Runs a TV screen that filters sport races through three linked lists: classifications, dates and
 * races. Picking a classification waits 600 ms (a newer pick cancels the wait), crossfades the
 * background and asks the view model for dates. When the dates arrive, the view model's selected
 * date starts a content load, while picking a date loads content directly. focusMode is set by
 * whichever selection started the load; it decides where the race list lands when content arrives
 * and is then reset to -1. Overstep border listeners move focus between the classify and date
 * lists.
 */
package com.tv.overseas.hltv.sport.filter

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.loading.PagLoadingView
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportFilterRaceDateBean
import com.tv.overseas.hltv.sport.bean.SportRaceFilterClassifyBean
import com.tv.overseas.hltv.sport.databinding.ActivitySportFilterRaceDateBinding
import app.core.BaseKViewModel
import app.core.ImageLoader
import app.core.ItemBridgeAdapter
import app.core.ObjectAdapter
import app.core.ScreenScaler
import app.core.SportRaceAdapter2
import app.core.SportRaceClassifyAdapter
import app.core.SportRaceDateAdapter
import app.core.SportRaceDateFilterViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SportRaceDateFilterActivity :
    BaseKtActivity(R.layout.activity_sport_filter_race_date) {
    private val binding by viewBinding(ActivitySportFilterRaceDateBinding::bind)
    private val viewModel by viewModels<SportRaceDateFilterViewModel>()
    private var classifyAdapter: ObjectAdapter? = null
    private var dateAdapter: ObjectAdapter? = null
    private var matchAdapter: ObjectAdapter? = null
    private var job: Job? = null
    private var selectedDate: SportFilterRaceDateBean? = null
    private var selectedInfo: SportRaceFilterClassifyBean.SportRaceFilterInfo? = null
    /**
     * Both intent extras fall back to an empty string when missing, and projectId is passed
     * unchanged to every view model load.
     */
    private val projectId by lazy { intent?.getStringExtra("id") ?: "" }
    private val imageUrl by lazy { intent?.getStringExtra("image") ?: "" }

    // 内容列表刷新后的滚动方式：0 滚动到选中的比赛，1 滚动到顶部，-1 不处理
    private var focusMode = 0

    /**
     * Keeps the classify adapter itself, not its ObjectAdapter wrapper, so the border listener can
     * call selectedInfo() on it.
     */
    private var classifyData: SportRaceClassifyAdapter? = null

    override fun getLoadingView(): PagLoadingView {
        return binding.loadView
    }

    override fun getBaseViewModel(): BaseKViewModel {
        return viewModel
    }

    override fun observeData() {
        // Each new classification list replaces the items and jumps back to the first row.
        viewModel.raceLiveData.observe(this) {
            classifyAdapter?.setItems(it)
            binding.classifyList.scrollToPosition(0)
        }
        // Dates are chained to content: when the view model reports a selected date, the list is
        // positioned on its index and content for its originDate is loaded, so a classification
        // pick ends in a content refresh without a date click.
        viewModel.dateLiveData.observe(this) {
            dateAdapter?.setItems(it)
            val date = viewModel.selectedDate
            if (date != null) {
                binding.dateList.scrollToPosition(date.index)
                binding.dateList.selectedPosition = date.index
                val originDate = date.originDate
                viewModel.loadContentList(projectId, originDate)
            }
        }
        // For example, a classification pick sets focusMode to 0, so the list scrolls to
        // viewModel.selectedMatch; a date pick sets 1, so it goes to row 0. Resetting to -1 means
        // any later emission that no selection started leaves the scroll position alone.
        viewModel.contentLiveData.observe(this) {
            matchAdapter?.setItems(it)
            if (focusMode == 0) {
                val match = viewModel.selectedMatch
                if (match != null) {
                    binding.matchList.scrollToPosition(match.index)
                    binding.matchList.selectedPosition = match.index
                }
            }
            if (focusMode == 1) {
                binding.matchList.scrollToPosition(0)
                binding.matchList.selectedPosition = 0
            }
            focusMode = -1
        }
    }

    override fun initView() {
        setupClassifyList()
        setupMatchList()
        setupDateList()
        ImageLoader.load(this, imageUrl, binding.backgroundImage)
    }

    /**
     * The race list and the competition selection both use the same intent id.
     */
    override fun initData() {
        viewModel.loadRaceList(projectId)
        viewModel.selectCompetition(projectId)
    }

    private fun setupMatchList() {
        binding.matchList.windowAlignment = 3
        matchAdapter = ObjectAdapter(SportRaceAdapter2())
        binding.matchList.adapter = ItemBridgeAdapter(matchAdapter)
        binding.matchList.setVerticalSpacing(ScreenScaler.getDefault().scaleHeight(20))
    }

    private fun setupDateList() {
        binding.dateList.windowAlignment = 3
        val adapter = SportRaceDateAdapter()
        adapter.setOnItemSelected { data ->
            selectedDate = data
            focusMode = 1
            viewModel.loadContentList(projectId, data.originDate)
            // The entry reported by adapter.getSelectedDate() and the newly stored date are each
            // refreshed with payload 1, so only those two rows rebind.
            val oldData = adapter.getSelectedDate()
            if (oldData != null) {
                dateAdapter?.notifyItemChanged(oldData.index, 1)
            }
            val newData = selectedDate
            if (newData != null) {
                dateAdapter?.notifyItemChanged(newData.index, 1)
            }
        }
        dateAdapter = ObjectAdapter(adapter)
        binding.dateList.adapter = ItemBridgeAdapter(dateAdapter)
        binding.dateList.setVerticalSpacing(ScreenScaler.getDefault().scaleHeight(20))
        binding.dateList.setOverstepBorderListener { _, _, direction ->
            if (direction == 0) {
                binding.classifyList.requestFocus()
                selectedDate?.apply {
                    isSelected = true
                    dateAdapter?.notifyItemChanged(index, 1)
                }
                return@setOverstepBorderListener true
            }
            false
        }
    }

    private fun setupClassifyList() {
        binding.classifyList.setTag(R.id.is_scale, true)
        binding.classifyList.setItemAlignmentOffset(50)
        binding.classifyList.setWindowAlignmentOffset(50)
        val adapter = SportRaceClassifyAdapter()

        classifyData = adapter
        adapter.setOnClassifySelected { data, _ ->
            selectedInfo = data
            // Cancelling the previous job debounces scrolling: only a classification held for 600
            // ms loads its image and dates.
            job?.cancel()
            job = lifecycleScope.launch {
                delay(600)
                val image = data.image
                // A classification without its own image falls back to the image passed in the
                // intent.
                val image1 = if (image.isNullOrEmpty()) imageUrl else image
                loadImage(image1)
                // Set to 0 so the content load triggered by the coming dateLiveData update scrolls
                // to the selected race.
                focusMode = 0
                viewModel.loadDateList(projectId, data.id ?: "")
            }
        }
        classifyAdapter = ObjectAdapter(adapter)
        binding.classifyList.adapter = ItemBridgeAdapter(classifyAdapter)
        binding.classifyList.setVerticalSpacing(ScreenScaler.getDefault().scaleHeight(56))
        binding.classifyList.setOverstepBorderListener { _, _, direction ->
            if (direction == 2) {
                binding.dateList.requestFocus()
                classifyData?.selectedInfo()?.apply {
                    isSelected = true
                    classifyAdapter?.notifyItemChanged(index, 1)
                }
                return@setOverstepBorderListener true
            }
            false
        }
    }

    /**
     * Does nothing for a null or empty url. The drawable on screen is captured when the request
     * starts, and the new image is crossfaded in from it.
     */
    private fun loadImage(url: String?) {
        if (url.isNullOrEmpty()) return
        val od = binding.backgroundImage.drawable
        Glide.with(this).asDrawable().load(url).into(object : SimpleTarget<Drawable>() {
            @Suppress("DEPRECATION")
            override fun onResourceReady(
                resource: Drawable, transition: Transition<in Drawable>?
            ) {
                try {
                    // With nothing shown yet, the image is set directly without a transition.
                    if (null == od) {
                        binding.backgroundImage.setImageDrawable(resource)
                    } else {
                        val ds: Array<Drawable?>
                        // If a previous crossfade is still installed, its second layer (the image
                        // it ended on) becomes the start layer, so TransitionDrawables never nest.
                        if (od is TransitionDrawable) {
                            val od1 = od.getDrawable(1)
                            // The same drawable object is already showing, so no transition is
                            // started.
                            if (od1 == resource) return
                            ds = arrayOfNulls(2)
                            ds[0] = od1
                        } else {
                            ds = arrayOfNulls(2)
                            ds[0] = od
                        }
                        ds[1] = resource
                        val drawable = TransitionDrawable(ds)
                        binding.backgroundImage.setImageDrawable(drawable)
                        // Fades from layer 0 to the new image over 800 ms.
                        drawable.startTransition(800)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
