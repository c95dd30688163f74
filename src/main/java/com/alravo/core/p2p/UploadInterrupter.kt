package com.alravo.core.p2p

/**
 * canceled is volatile so a cancel set on one thread is visible to the uploading thread.
 */
data class UploadInterrupter(
    @JvmField val currentSegId: String?,
    @JvmField val sn: Long,
    @JvmField val level: Int,
    @Volatile @JvmField var canceled: Boolean
)
