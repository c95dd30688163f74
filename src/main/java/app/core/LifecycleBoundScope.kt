package app.core

/**
 * The scope LifecycleOwner.lifecycleScope gives: the lifecycle's own coroutine scope.
 */
typealias LifecycleBoundScope = androidx.lifecycle.LifecycleCoroutineScope
