package app.core

/**
 * The main dispatcher is used for delays only when the "kotlinx.coroutines.main.delay"
 * property is enabled.
 */
object DelayDispatcherHolder {
    val delayEnabled = SettingsAccessor.getBoolean("kotlinx.coroutines.main.delay", false)
    /**
     * Must stay below delayEnabled, because object properties start in order and
     * createMainDispatcher reads that flag.
     */
    val mainDispatcher: DelayableDispatcher = createMainDispatcher()

    private fun createMainDispatcher(): DelayableDispatcher {
        // FallbackDispatcher is used if the property is off, Main is missing, or Main is not a
        // DelayableDispatcher.
        if (!delayEnabled) return FallbackDispatcher
        val dispatcher = Dispatchers.Main
        return if (MainDispatcherChecker.isMissing(dispatcher)) FallbackDispatcher else dispatcher as? DelayableDispatcher ?: FallbackDispatcher
    }
}
