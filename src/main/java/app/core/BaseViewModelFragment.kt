package app.core

import androidx.fragment.app.activityViewModels

open class BaseViewModelFragment(layout: Int) : BaseFragment(layout) {

    open fun onInit() {}

    /**
     * Scoped to the host activity, so its fragments share one instance.
     */
    val viewModel by activityViewModels<CoroutineDispatcherHolder>()
}
