package app.core

import java.security.MessageDigest

/**
 * The device-fingerprint token ("ydtoken") sent with each login. The anti-fraud SDK that issues it
 * is not part of this build: the token is a SHA-256 of the device id and the package, the same on
 * every call from one install.
 */
object DeviceFingerprintUtils {

    fun fetchToken(): String? {
        val context = AppContextHolder.getAppContext() ?: return null
        val source = DeviceInfo.getDeviceId(context) + "|" + context.packageName
        return MessageDigest.getInstance("SHA-256").digest(source.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /** Hands the token to the callback, on the calling thread; nothing while there is no context. */
    fun getToken(callback: (String) -> CallbackResult?) {
        fetchToken()?.let { callback(it) }
    }

    /**
     * The token is made on the calling thread, so no SDK callback is held to clear.
     */
    fun clearCallback() {}
}
