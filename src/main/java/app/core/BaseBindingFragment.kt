package app.core

import androidx.fragment.app.activityViewModels

/**
 * A page of the self-built channel screen. All pages share the screen's view model, and the
 * screen hands focus to the page through requestInitialFocus.
 */
abstract class BaseBindingFragment(layoutId: Int) : BaseFragment(layoutId) {
    private val sharedViewModel by activityViewModels<SelfBuiltLiveViewModel>()

    fun getViewModel(): SelfBuiltLiveViewModel = sharedViewModel

    /** Returns whether the page took the focus; the default page takes none. */
    open fun requestInitialFocus(): Boolean = false
}
