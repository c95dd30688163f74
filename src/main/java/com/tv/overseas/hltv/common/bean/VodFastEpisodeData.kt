package com.tv.overseas.hltv.common.bean

/**
 * Each item covers episodes startIndex through endIndex, and isLastOne marks the array's final
 * item.
 */
data class VodFastEpisodeData(
    var position: Int = 0,//数组索引
    var startIndex: Int = 0,//开始集数
    var endIndex: Int = 0,//结束集数
    var isSelected: Boolean = false,//是否选中
    var isLastOne: Boolean = false,//数组最后一项
)
