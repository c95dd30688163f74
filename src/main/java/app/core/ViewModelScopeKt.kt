/*
 * Gives each ViewModel one coroutine scope, which is stored as a tag and created on first read.
 */
package app.core

private const val JOB_AND_SCOPE = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

val ViewModel.viewModelScope: CoroutineScope
    get() {
        val scope = this.getTag<CoroutineScope>(JOB_AND_SCOPE)
        return if (scope != null) {
            scope
        } else {
            // A SupervisorJob keeps one failed child from cancelling the others.
            this.setTagIfAbsent(JOB_AND_SCOPE,
                CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
        }
    }
