/*
 * Keeps loaded segments by segId in two tiers. put adds to an access-ordered memory map and moves
 * the least recently used entries out to temp files in cacheDir. get looks in memory first, then
 * reads a disk entry's file into a new SegmentBase. Every public method locks the instance, and
 * diskBytes counts the bytes written for the entries in disk.
 */
package com.alravo.core.segment

import java.io.File

/**
 * Segment cache of one scheduler: the newest maxCachedCount segments in memory; older ones move
 * to cacheDir while the files there stay under maxDiskCacheSize bytes (0 keeps nothing on disk).
 */
class SegmentManager(
    private val maxCachedCount: Int,
    private val maxDiskCacheSize: Long,
    private val cacheDir: File?
) {
    /**
     * Access order true makes a get hit move to the end, so eviction takes the least recently used
     * segment, not the first one put.
     */
    private val memory = LinkedHashMap<String, SegmentBase>(16, 0.75f, true)
    private val disk = LinkedHashMap<String, Pair<SegmentBase, File>>()
    private var diskBytes = 0L

    @Synchronized
    fun put(segment: SegmentBase) {
        memory[segment.segId] = segment
        // A count below 1 is treated as 1; with 3, the fourth put moves the least recently touched
        // segment out of memory.
        while (memory.size > maxCachedCount.coerceAtLeast(1)) {
            val eldest = memory.entries.iterator().next()
            memory.remove(eldest.key)
            moveToDisk(eldest.value)
        }
    }

    @Synchronized
    fun get(segId: String): SegmentBase? {
        memory[segId]?.let { return it }
        val (segment, file) = disk[segId] ?: return null
        if (!file.exists()) {
            disk.remove(segId)
            return null
        }
        // A disk hit stays on disk and is not brought back to memory; the returned copy has
        // default headers.
        return SegmentBase(segment.sn, segment.segId, segment.level, segment.urlString).also {
            it.buffer = file.readBytes()
        }
    }

    @Synchronized
    fun segments(): List<SegmentBase> = memory.values.toList() + disk.values.map { it.first }

    @Synchronized
    fun clear() {
        memory.clear()
        disk.values.forEach { it.second.delete() }
        disk.clear()
        diskBytes = 0L
    }

    private fun moveToDisk(segment: SegmentBase) {
        val data = segment.buffer ?: return
        // A segment that has no buffer, or no cache directory, or data larger than the whole
        // limit, is simply dropped from the cache.
        if (cacheDir == null || data.size > maxDiskCacheSize) return
        // Disk entries are kept in insertion order, so the oldest files go first until the new
        // data fits.
        while (diskBytes + data.size > maxDiskCacheSize && disk.isNotEmpty()) {
            val eldest = disk.entries.iterator().next()
            disk.remove(eldest.key)
            diskBytes -= eldest.value.second.length()
            eldest.value.second.delete()
        }
        val file: File
        try {
            file = File.createTempFile("seg", null, cacheDir)
            file.writeBytes(data)
        } catch (e: Exception) {
            return
        }
        diskBytes += data.size
        disk[segment.segId] = SegmentBase(segment.sn, segment.segId, segment.level, segment.urlString) to file
    }
}
