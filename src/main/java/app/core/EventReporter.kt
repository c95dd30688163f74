package app.core

/**
 * Events of the points pages.
 */
object EventReporter {
    fun reportClick(taskName: String?) {
        Analytics.track("points_task_click", mapOf("task_name" to (taskName ?: "")))
    }
}
