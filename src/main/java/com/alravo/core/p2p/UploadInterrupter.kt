package com.alravo.core.p2p

/**
 * done is volatile so a cancel set on one thread is visible to the uploading thread.
 */
data class UploadInterrupter(
    @JvmField val segId: String?,
    @JvmField val sn: Long,
    @JvmField val level: Int,
    @Volatile @JvmField var done: Boolean
)
