/*
 * A runnable task that reports an integer progress value.
 */
package app.core

interface SizedTask {
    val progress: Int
    fun run()
}
