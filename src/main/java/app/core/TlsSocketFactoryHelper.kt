@file:JvmName("TlsSocketFactoryHelper")

package app.core

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/**
 * Lets a client talk to servers of every TLS generation an older TV box may meet (modern, then
 * compatible cipher suites), and to plain http addresses such as a local server.
 */
fun OkHttpClient.Builder.applyTls(): OkHttpClient.Builder =
    connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))

@JvmName("apply")
fun applyTlsTo(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.applyTls()
