package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

/**
 * Coroutine scope bound to this owner's lifecycle.
 */
val LifecycleOwner.lifecycleScope: LifecycleBoundScope
        get() = lifecycle.coroutineScope
