/*
 * Binds SportHomeRaceBean items into focusable race cards inflated from layout_sport_home_item.
 * bind hands the bean to sportRaceView and turns its status into a label, a status icon, a top
 * background and an end marker. It also sets a focus animation and a click that opens the race
 * detail through SportRouter. Holders and items are cast without checking.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportHomeRaceBean
import com.tv.overseas.hltv.sport.databinding.LayoutSportHomeItemBinding

class SportRaceAdapter3 : BaseRecyclerAdapter() {
   inner class SportRaceViewHolder(view: View) : BaseRecyclerAdapter.ViewHolder(view) {
      /**
       * The view binding is created on the holder's view the first time it is used.
       */
      val binding by LazyViewBindingProperty { holder: BaseRecyclerAdapter.ViewHolder ->
         LayoutSportHomeItemBinding.bind(holder.view)
      }
   }
   
   override fun bind(
      viewHolder: BaseRecyclerAdapter.ViewHolder,
      data: Any?
   ) {
      val holder = viewHolder as SportRaceViewHolder
      val bean = data as SportHomeRaceBean
      holder.binding.sportRaceView.setData(bean)
      
      // 播放状态
      val text = when (bean.status) {
         // The status is compared against the three SportRaceStatus getters, and any other value
         // shows "----".
         SportRaceStatus.getPlayingStatus() -> "正在进行"
         SportRaceStatus.getEndedStatus() -> "已结束"
         SportRaceStatus.getNotStartedStatus() -> "未开始"
         else -> "----"
      }
      holder.binding.tvSportStatus.setText(text)
      
      // 播放状态，控制播放状态icon
      val status = bean.status
      // Only ended races show ivSportEndRight. Each of the three known statuses picks its own icon
      // and top background.
      if (status == SportRaceStatus.getPlayingStatus()) {
         holder.binding.ivSportStatus.setBackgroundResource(R.drawable.icon_sport_playing)
         holder.binding.llSportTop.setBackgroundResource(R.drawable.ll_sport_hot_item_top_playing_bg)
         holder.binding.ivSportEndRight.setVisible(false)
      } else if (status == SportRaceStatus.getEndedStatus()) {
         holder.binding.ivSportStatus.setBackgroundResource(R.drawable.icon_sport_playing_end)
         holder.binding.llSportTop.setBackgroundResource(R.drawable.ll_sport_hot_item_top_bg)
         holder.binding.ivSportEndRight.setVisible(true)
      } else if (status == SportRaceStatus.getNotStartedStatus()) {
         holder.binding.ivSportStatus.setBackgroundResource(R.drawable.icon_sport_playing_no)
         holder.binding.llSportTop.setBackgroundResource(R.drawable.ll_sport_hot_item_no_top_bg)
         holder.binding.ivSportEndRight.setVisible(false)
      }
      
      // Replaces any listener from an earlier bind. Gaining focus tells FocusHelper, scales the
      // card to 1.05 over 300 ms and swaps in the focus background. Losing focus scales it back to
      // 1.
      holder.binding.root.setOnFocusChangeListener { v, hasFocus ->
         if (hasFocus) {
            FocusHelper.getInstance().onViewFocused(v)
            v.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).start()
            holder.binding.llSportItem.setBackgroundResource(R.drawable.bg_focus)
         } else {
            v.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
            holder.binding.llSportItem.setBackgroundResource(R.drawable.bg_no_focus)
         }
      }
      
      // 点击赛事条目事件
      holder.binding.root.setOnClickListener {
         // 收藏条目与普通赛事使用不同的详情类型
         val type = if (bean.isCollectedItem) 3 else 2
         // The listener captures the bean from this bind, so a click opens whichever item this
         // holder showed last.
         SportRouter.openRaceDetail(viewHolder.mContext, bean.matchID, bean.status, bean.title, type)
      }
   }

   /**
    * Nothing is released, because the next bind replaces both listeners.
    */
   override fun onViewRecycled(viewHolder: BaseRecyclerAdapter.ViewHolder) {
   }

   override fun onCreateViewHolder(parent: ViewGroup): SportRaceViewHolder {
      val view: View =
         LayoutInflater.from(parent.context).inflate(R.layout.layout_sport_home_item, parent, false)
      return SportRaceViewHolder(view)
   }
   
}
