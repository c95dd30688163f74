/*
 * Job bound to a parent at construction that reports itself as a cancellable child when any
 * ancestor in its parent chain does; the chain is walked once during construction and the answer
 * cached.
 */
package app.core

import kotlinx.coroutines.Job

internal open class ChildJob(
    parent: Job
) : JobSupport(true), ChildHandle {
    init {
        // Runs before the cancellingAncestor initializer because Kotlin runs init blocks and
        // property initializers in declaration order, so the ancestor scan runs after the parent
        // is attached.
        initParentJob(parent)
    }

    /**
     * Fixed at construction; later changes in the ancestor chain are not reflected.
     */
    private val cancellingAncestor = hasCancellingAncestor()

    override fun isCancellableChild(): Boolean = cancellingAncestor

    // Returns true if any ancestor job reports isCancellableChild()
    private fun hasCancellingAncestor(): Boolean {
        // The walk stops, returning false, at the first handle that is not a JobCancelHandler or
        // yields no job.
        var ancestor = (parentHandle as? JobCancelHandler)?.getJob()
            ?: return false
        // Scan parents up the hierarchy
        while (true) {
            if (ancestor.isCancellableChild()) return true
            ancestor = (ancestor.parentHandle as? JobCancelHandler)?.getJob()
                ?: return false
        }
    }

    override val isParentAware: Boolean get() = true
}
