/*
 * Holds a channel number (default -1), start time, posters, and an app's download, launch and
 * package details.
 */
package com.tv.overseas.hltv.common.bean

data class MainInterceptionBean(
    val channel: Int = -1,
    val startTime: Long = 0,//开始日期
    val tvPic: String? = "",//正常海报图
    val tvPopPic: String? = "",//半透明遮罩海报图地址
    val downloadUrl: String? = "",//下载链接
    val launchUrl: String? = "",//唤醒链接
    val packageName: String? = "" //应用包名
)
