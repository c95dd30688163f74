/*
 * Attaches an exception as suppressed to the receiver, skipping it when both are the same object.
 */
package app.core

fun Throwable.addSuppressedIfDifferent(exception: Throwable) {
    if (this !== exception) {
        platformSupport.addSuppressed(this, exception)
    }
}
