/*
 * Supplies one shared OkHttpClient built with default builder settings, exposed as client through
 * the inherited getInstance.
 */
package com.alravo.core.utils

import okhttp3.OkHttpClient

class HttpClientBase {
    companion object : SingletonHolder<OkHttpClient>() {
        override val creator: () -> OkHttpClient = {
            val builder = OkHttpClient.Builder()
            builder.build()
        }

        val client: OkHttpClient
            get() = getInstance()
    }
}
