package app.core

/**
 * Makes the lazy values that LazyKt hands out. The tree holds one kind, AtomicLazyValue: the first
 * computed value is published to every thread, which is all that NONE (the one mode LazyKt asks
 * for) and PUBLICATION need; it doesn't hold concurrent callers back from running the initializer.
 */
internal object LazyFactory {
    fun <T> create(mode: LazyMode, initializer: NoArgFunction<out T>): LazyValue<T> = AtomicLazyValue(initializer)
}
