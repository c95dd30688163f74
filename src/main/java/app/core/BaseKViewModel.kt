/*
 * Base ViewModel that sends one-off UI signals for showing loading, hiding loading and finishing
 * through three SingleEventLiveData fields. delayFinish schedules finish() in viewModelScope and
 * keeps that job so a new call or onCleared can cancel it.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseKViewModel : ViewModel() {
    private var delayJob: Job? = null
    /**
     * Lazy with LazyThreadSafetyMode.NONE does no locking, so the first access to each field
     * should come from a single thread, normally the main thread.
     */
    val showLoadingState: SingleEventLiveData<String> by lazy(LazyThreadSafetyMode.NONE) { SingleEventLiveData<String>() }
    val hideLoadingState: SingleEventLiveData<String> by lazy(LazyThreadSafetyMode.NONE) { SingleEventLiveData<String>() }
    val finishState: SingleEventLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { SingleEventLiveData<Boolean>() }

    override fun onCleared() {
        delayJob?.cancel()
        super.onCleared()
    }

    /**
     * Only the latest call fires, because the previous job is cancelled first. When it fires, it
     * sets finishState to true.
     */
    fun delayFinish(delayMillis: Long) {
        delayJob?.cancel()
        // viewModelScope runs on the main dispatcher, so finish() and its setValue call happen on
        // the main thread as LiveData requires.
        delayJob = viewModelScope.launch {
            delay(delayMillis)
            finish()
        }
    }

    fun finish() {
        finishState.setValue(true)
    }

    fun showLoading(msg: String = "") {
        showLoadingState.setValue(msg)
    }

    fun hideLoading() {
        hideLoadingState.setValue("")
    }
}
