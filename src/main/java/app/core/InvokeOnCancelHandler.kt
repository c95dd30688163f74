/*
 * Adapts a plain lambda into a cancellation handler: both invoke and handleCancel pass the cause
 * straight to onCancellation, and toString shows the lambda's class and this object's identity
 * hash.
 */
package app.core

@Suppress("KDocMissingDocumentation")
internal class InvokeOnCancelHandler(
    @JvmField public val onCancellation: (Throwable) -> Unit
) : AbstractRecyclerItem() {

    override fun invoke(cause: Throwable) {
        handleCancel(cause)
    }

    override fun handleCancel(cause: Throwable) =
        onCancellation.invoke(cause)

    override fun toString(): String = "InvokeOnCancel[${simpleClassName(onCancellation)}@${identityHex(this)}]"
}
