package app.core

/**
 * Dispatcher bound to the main thread; [immediate] is its variant that runs in place when already on that thread.
 */
abstract class MainedSuspendingCoroutineDispatcher : SuspendingCoroutineDispatcher() {

    override fun toString(): String {
        val name = mainDispatcherName()
        // Falls back to the class name and address when this is neither main dispatcher.
        return name ?: "$classSimpleName@$hexAddress"
    }

    /** Returns the well-known name when this is the main dispatcher or its immediate variant, else `null`. */
    fun mainDispatcherName(): String? {
        val main = Dispatchers.Main
        if (this === main) {
            return "Dispatchers.Main"
        }
        // Some main dispatchers have no immediate variant and throw; that case is treated as no
        // match.
        val immediate = try {
            main.immediate
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }

    abstract val immediate: MainedSuspendingCoroutineDispatcher
}
