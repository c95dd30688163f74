// Stand-in for the AlraVo P2P SDK front (com.alravo.sdk), the maker's outside library that no
// registry serves. Only what app.core.P2pManager calls. It keeps the engine settings and the
// segment id generator and applies the log settings. An HLS link plays through a local proxy on
// 127.0.0.1 over the project's own engine (com.alravo.core): the proxy serves the origin playlist
// with its segments pointing at itself, and each segment as the engine's HLS scheduler returns it
// (over HTTP, as no peer connects here; from its cache when asked again).
package com.alravo.sdk

import android.content.Context
import com.alravo.core.logger.LogSettings
import com.alravo.core.p2p.P2pConfig
import com.alravo.core.p2p.P2pScheduler
import com.alravo.core.p2p.SchedulerFactory
import com.alravo.core.segment.SegmentBase
import com.alravo.core.segment.StrictHlsSegmentIdGenerator
import com.alravo.core.tracking.StreamingType
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import okhttp3.HttpUrl
import okhttp3.Request

class AlraVo private constructor(
    val context: Context,
    val token: String,
    val config: P2pConfig
) {
    @Volatile
    var segmentIdGenerator: StrictHlsSegmentIdGenerator? = null
        private set

    /**
     * The scheduler of the playlist served last; a playlist at another url replaces it.
     */
    @Volatile
    var scheduler: P2pScheduler? = null
        private set
    private var playlistUrl: String? = null

    fun setHlsSegmentIdGenerator(generator: StrictHlsSegmentIdGenerator) {
        segmentIdGenerator = generator
    }

    /**
     * The url the player should open for url: the local proxy's address for an HLS link (.m3u8),
     * else url itself.
     */
    fun parseStreamUrl(url: String): String =
        if (HttpUrl.parse(url)?.encodedPath()?.endsWith(".m3u8") == true) address(PLAYLIST, url, null) else url

    /**
     * Answers one GET on the proxy: a playlist or a segment, 404 when the origin gives none.
     */
    private fun serve(socket: Socket) {
        socket.use {
            val reader = it.getInputStream().bufferedReader()
            val target = HttpUrl.parse("http://127.0.0.1" + (reader.readLine() ?: "").split(" ").getOrElse(1) { "/" })
            while (!reader.readLine().isNullOrEmpty()) {
            }
            val origin = target?.queryParameter("url")
            val isPlaylist = target?.encodedPath() == "/$PLAYLIST"
            val body = try {
                when {
                    origin == null -> null
                    isPlaylist -> playlist(origin)
                    else -> segment(target?.queryParameter("sn")?.toLongOrNull() ?: 0, origin)
                }
            } catch (e: IOException) {
                null
            }
            val type = if (isPlaylist) "application/vnd.apple.mpegurl" else "application/octet-stream"
            val head = if (body == null) "404 Not Found\r\nContent-Length: 0" else "200 OK\r\nContent-Type: $type\r\nContent-Length: ${body.size}"
            val out = it.getOutputStream()
            out.write("HTTP/1.1 $head\r\nConnection: close\r\n\r\n".toByteArray())
            body?.let(out::write)
            out.flush()
        }
    }

    /**
     * The origin playlist with each segment line resolved against its url and pointed at the
     * proxy, and the configured start offset tag.
     */
    private fun playlist(url: String): ByteArray? {
        val response = config.okHttpClient.newCall(Request.Builder().url(url).build()).execute()
        val text = response.use { if (it.isSuccessful) it.body()?.string() else null } ?: return null
        val base = response.request().url()
        synchronized(this) {
            if (url != playlistUrl) {
                scheduler?.destroy()
                scheduler = SchedulerFactory.create(StreamingType.HLS, config, null, "#EXT-X-ENDLIST" !in text)
                playlistUrl = url
            }
        }
        val start = config.insertTimeOffsetTag?.takeIf { "#EXT-X-START" !in text }
        var sn = 0L
        return text.lines().joinToString("\n") { line ->
            when {
                line == "#EXTM3U" && start != null -> "$line\n#EXT-X-START:TIME-OFFSET=$start"
                line.startsWith(SEQUENCE) -> line.also { sn = line.substring(SEQUENCE.length).trim().toLongOrNull() ?: 0 }
                line.startsWith("#") || line.isBlank() -> line
                else -> base.resolve(line.trim())?.let { address("segment", it.toString(), sn++) } ?: line
            }
        }.toByteArray()
    }

    private fun segment(sn: Long, url: String): ByteArray? {
        val segId = segmentIdGenerator?.getSegmentId(url, null) ?: url
        return scheduler?.prepareSegment(SegmentBase(sn, segId, 0, url))?.buffer
    }

    private fun address(path: String, url: String, sn: Long?): String =
        HttpUrl.Builder().scheme("http").host("127.0.0.1").port(proxy.localPort).addPathSegment(path)
            .apply { sn?.let { addQueryParameter("sn", it.toString()) } }
            .addQueryParameter("url", url).build().toString()

    companion object {
        private const val PLAYLIST = "playlist.m3u8"
        private const val SEQUENCE = "#EXT-X-MEDIA-SEQUENCE:"

        @Volatile
        private var instance: AlraVo? = null

        /**
         * The proxy, started with the first HLS link; it answers each connection with the instance
         * of the time.
         */
        private val proxy: ServerSocket by lazy {
            ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).also { server ->
                thread(isDaemon = true, name = "AlraVo-proxy") {
                    while (true) {
                        val socket = server.accept()
                        thread(isDaemon = true) { instance?.serve(socket) ?: socket.close() }
                    }
                }
            }
        }

        /**
         * A second call replaces the first instance with the new settings.
         */
        @JvmStatic
        fun init(context: Context, token: String, config: P2pConfig): AlraVo {
            LogSettings.enabled = config.logEnabled
            LogSettings.level = config.logLevel
            instance?.scheduler?.destroy()
            return AlraVo(context.applicationContext ?: context, token, config).also { instance = it }
        }

        /**
         * Null until init has run.
         */
        @JvmStatic
        fun getInstance(): AlraVo? = instance
    }
}
