/*
 * Records the failure cause of a finished computation, plus a handled flag that can switch from
 * unset to set only once, atomically, from any thread.
 */
package app.core

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * 以异常结束的完成状态
 */
@Suppress("KDocMissingDocumentation")
public open class CompletionState(
    @JvmField public val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * The flag is an Int holding 0 or 1, not a Boolean, because AtomicIntegerFieldUpdater works
     * only on volatile int fields.
     */
    @Volatile
    private var _handled = if (handled) 1 else 0

    public val isHandled: Boolean get() = _handled != 0
    /**
     * Only the first caller that moves the flag from 0 to 1 gets true; later callers get false, as
     * do callers on a state created with handled = true.
     */
    public fun tryHandle(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${simpleClassName(this)}[$cause]"

    private companion object {
        @JvmField
        val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletionState::class.java, "_handled")
    }
}
