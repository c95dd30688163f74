/*
 * Shows two focusable grids of decoder choices, one for on-demand playback and one for live
 * playback, and lets the user switch the active decoder for each. Each builder creates its
 * adapter, loads the current type, adds three fixed entries, marks the matching one selected and
 * installs click and border handlers. Border handlers move focus between the grids. A click on a
 * different type stores it through the matching router service and closes the screen.
 */
package com.tv.overseas.hltv.user.player

import app.core.DecodeAdapter
import app.core.LiveDecodeService
import app.core.SpHelper
import app.core.ToastUtils
import app.core.VodDecodeService
import com.ralredor.tvrecyclerview.widget.TvVerticalGridView
import com.therouter.TheRouter
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.bean.VideoDecodeData

class VideoDecodeActivity : BaseKtActivity(R.layout.activity_video_decode) {
    private val vodGridView by lazy { findViewById<TvVerticalGridView>(R.id.vod_decode_vgv) }
    private val liveGridView by lazy { findViewById<TvVerticalGridView>(R.id.live_decode_vgv) }
    private val vodDecodeItems = ArrayList<VideoDecodeData>()
    private val liveDecodeItems = ArrayList<VideoDecodeData>()
    /**
     * Both current types stay -1 until the init methods load the stored values.
     */
    private var vodDecodeType = -1

    private var liveDecodeType = -1

    private lateinit var vodAdapter: DecodeAdapter

    private lateinit var liveAdapter: DecodeAdapter

    private fun initLiveDecodeList() {

        liveAdapter = DecodeAdapter()
        liveGridView.adapter = liveAdapter

        // Moving off this list in direction 3 hands focus to the vod list
        liveAdapter.setOnBorderListener { view, holder, position ->
            if (position == 3) {
                vodGridView.requestFocus()
            }
            true
        }


        // Falls back to 0 when no LiveDecodeService is registered, so the first entry is marked
        // selected.
        liveDecodeType =
            TheRouter.get(LiveDecodeService::class.java)?.getDecodeType() ?: 0

        // Items are appended, not replaced, so calling this method twice would list every entry
        // twice.
        liveDecodeItems.add(
            VideoDecodeData(
                "系统解码",
                "默认",
                0
            )
        )
        liveDecodeItems.add(
            VideoDecodeData(
                "智能硬解",
                "",
                1
            )
        )
        liveDecodeItems.add(
            VideoDecodeData(
                "智能软解",
                "",
                2
            )
        )
        // Marks at most one row: a stored type of 1 selects only the second item, and a value
        // outside 0..2 leaves none marked.
        for (item in liveDecodeItems) {
            item.isSelected = item.decodeType == liveDecodeType
        }
        liveAdapter.setData(liveDecodeItems)
        liveAdapter.notifyDataSetChanged()

        liveAdapter.setOnItemClickListener { _, _, _, data ->
            data as VideoDecodeData
            // Picking the type that is already active does nothing and keeps the screen open.
            if (data.decodeType == liveDecodeType) {
                return@setOnItemClickListener
            }
            // If the service lookup returns null the write is skipped, yet the toast still shows
            // and the activity still closes.
            TheRouter.get(LiveDecodeService::class.java)?.setDecodeType(data.decodeType)
            ToastUtils.show("切换成功")
            this.finish()
        }
    }


    private fun initVodDecodeList() {

        vodAdapter = DecodeAdapter()
        vodGridView.adapter = vodAdapter

        // Moving off this list in direction 1 hands focus to the live list
        vodAdapter.setOnBorderListener { view, holder, position ->
            if (position == 1) {
                liveGridView.requestFocus()
            }
            true
        }

        // Reads the on-demand type from preferences under this key, with a default of 0, while a
        // click writes it through VodDecodeService.
        vodDecodeType =
            SpHelper(this).getInt("VIDEO_VOD_DECODE_TYPE", 0)

        vodDecodeItems.add(
            VideoDecodeData(
                "智能解码",
                "默认",
                0
            )
        )
        vodDecodeItems.add(
            VideoDecodeData(
                "智能硬解",
                "",
                1
            )
        )
        vodDecodeItems.add(
            VideoDecodeData(
                "系统解码",
                "",
                2
            )
        )
        for (item in vodDecodeItems) {
            item.isSelected = item.decodeType == vodDecodeType
        }
        vodAdapter.setData(vodDecodeItems)
        vodAdapter.notifyDataSetChanged()

        vodAdapter.setOnItemClickListener { _, _, _, data ->
            data as VideoDecodeData
            if (data.decodeType == vodDecodeType) {
                return@setOnItemClickListener
            }
            TheRouter.get(VodDecodeService::class.java)?.setDecodeType(data.decodeType)
            ToastUtils.show("切换成功")
            this.finish()
        }
    }

    override fun initView() {
        // Each border handler requests focus on the other grid, so both grids are set up here
        // before the user can move focus.
        initVodDecodeList()
        initLiveDecodeList()
    }

}
