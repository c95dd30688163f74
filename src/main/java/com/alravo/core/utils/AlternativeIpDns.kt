package com.alravo.core.utils

import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

/**
 * This dns adds an alternative IP address as a backup to the resolved,
 * non-loopback addresses.
 */
internal class AlternativeIpDns(private val alternativeIp: String?) : Dns {
    override fun lookup(hostname: String): MutableList<InetAddress> {
        val result = mutableListOf<InetAddress>()

        var resolveResult: List<InetAddress>? = null
        try {
            resolveResult = Dns.SYSTEM.lookup(hostname)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        }
        if (resolveResult?.isNotEmpty() == true) {
            resolveResult.forEach {
                if (!it.isLoopbackAddress) {
                    result.add(it)
                }
            }
        }
        // Let's add alternative IP as backup after resolved IPs.
        alternativeIp?.also {
            try {
                val inetAddress = InetAddress.getByName(it)
                result.add(inetAddress)
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            }
        }
        return result
    }
}
