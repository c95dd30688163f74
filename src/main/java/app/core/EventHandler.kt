/*
 * Coroutine Job that can also receive JobEvent notifications through handleEvent.
 */
package app.core

import kotlinx.coroutines.Job

interface EventHandler : Job {
    fun handleEvent(event: JobEvent)
}
