package app.core

/**
 * Told by ApiLoginInterceptor when the server answers that the session has expired.
 */
fun interface LoginExpiredListener {
    fun onLoginExpired()
}
