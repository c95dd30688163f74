/*
 * Stateless helpers for strings and URLs, Android cache storage, error text, stream closing and
 * XOR byte transforms; each works only on its arguments and the Android environment.
 */
package com.alravo.core.utils

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import java.io.Closeable
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.net.MalformedURLException
import java.net.URL

fun String.decodeBase64() = String(Base64.decode(this, Base64.DEFAULT))

fun String.toBaseUrl(): String {
    var url = this
    try {
        val uri = URL(this)
        url = URL(uri.protocol, uri.host, uri.path).toString()
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return url
}

fun extractHost(swarmId: String?): String {
    if (swarmId == null) return ""
    var host = swarmId
    if (host.startsWith("")) {
        host = host.replace("", "")
    } else if (host.startsWith("")) {
        host = host.replace("", "")
    }
    // Everything from the first slash on is cut: example.com/live/1 gives example.com.
    if (host.contains("/")) {
        val index = host.indexOf("/")
        host = host.substring(0, index)
    }
    return host
}

fun String.removeQuery(): String {
    // Only the text before the first ? is kept; input without ? comes back whole.
    val splitUrl = this.split("\\?".toRegex()).toTypedArray()
    return splitUrl[0]
}

internal fun String.isInvalidPort(port: Int): Boolean {
    if (TextUtils.isEmpty(this)) {
        return true
    }
    // Invalid when the receiver string is empty or the port lies outside 0 to 9999.
    return !(port >= 0 && port <= 9999)
}

internal fun Context.getCacheDirectory(uniqueName: String): File {
    // External cache is used when storage is mounted or not removable, otherwise internal cache;
    // the subdirectory is created if missing.
    val cacheDir: String = if (
        Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        || !Environment.isExternalStorageRemovable()
    ) {
        externalCacheDir!!.path
    } else {
        cacheDir.path
    }
    val f = File(cacheDir + File.separator + uniqueName)
    if (!f.exists()) {
        f.mkdirs()
    }
    return f
}

internal fun Throwable.stackTraceToString(): String {
    val errors = StringWriter()
    printStackTrace(PrintWriter(errors));
    return errors.toString();
}

internal fun closeQuietly(closeable: Closeable?) {
    if (closeable != null) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            // Runtime exceptions still propagate; only checked exceptions from close are
            // swallowed.
            throw e
        } catch (e: Exception) { /* ignore */
        }
    }
}

internal fun xorBytes(data: ByteArray?, key: ByteArray): ByteArray? {
    if (data == null || data.isEmpty() || key.isEmpty()) {
        return data
    }
    val xorData = ByteArray(data.size)
    for (i in data.indices) {
        // The key repeats over the data: with a 2-byte key, bytes 0 to 4 use key bytes 0,1,0,1,0.
        // Null data, empty data or an empty key return the data as is.
        xorData[i] = (data[i].toInt() xor key[i % key.size].toInt()).toByte()
    }
    return xorData
}
