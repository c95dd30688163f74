package app.core

/**
 * Whether the "login expired" screen is up, so that a burst of expired replies opens it once.
 * The screen clears the flag when it closes.
 */
object ForegroundState {
    @Volatile
    private var showing = false

    @JvmStatic
    fun get(): Boolean = showing

    @JvmStatic
    fun set(value: Boolean) {
        showing = value
    }
}
