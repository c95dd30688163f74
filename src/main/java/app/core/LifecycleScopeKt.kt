package app.core

import androidx.lifecycle.LifecycleOwner

/**
 * Coroutine scope bound to this owner's lifecycle.
 */
val LifecycleOwner.lifecycleScope: LifecycleBoundScope
        get() = lifecycle.coroutineScope
