package app.core

/**
 * Key-value settings kept in the app's default preferences (the store VideoDecodeConfig and
 * SpHelper use).
 */
object KvStorage {
    fun decodeInt(key: String, defaultValue: Int): Int =
        SettingsCache(AppContextHolder.getAppContext()).getInt(key, defaultValue)
}
