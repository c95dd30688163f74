/*
 * Base fragment that runs a fixed setup order and reports page-view time. onCreate calls
 * onCreateSetup. onViewCreated starts the timer and then calls initView, initData, onPostInit and
 * observeViewModel in that order. Hiding the fragment logs a page_view event with the time in
 * whole seconds, and showing it starts the timer again. The view model's signals finish the host
 * activity or show and hide the loading indicator.
 */
package app.core

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.math.ceil

abstract class BaseFragment(layoutRes: Int = 0) : Fragment(layoutRes) {

    /**
     * Set when the view is created and each time the fragment is shown again; endTime is set when
     * it is hidden.
     */
    var startTime: Long = 0
    var endTime: Long = 0

    var fragmentCallback: FragmentCallback? = null

    open fun onCreateSetup() {}

    open fun initView(view: View) {}

    open fun initData() {}

    open fun onPostInit() {}

    open val pageName: String
        get() = ""

    open fun getBaseViewModel(): BaseKViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSetup()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            endTime = System.currentTimeMillis()
            // Elapsed time of zero or less sends no event. 1500 ms gives 1.5, which ceil rounds up
            // to 2.
            if (endTime - startTime > 0) {
                val params = HashMap<String, Any>()
                params["page_name"] = pageName
                params["druation"] = ceil(((endTime - startTime) / 1000f).toDouble()).toInt()
                Analytics.track("page_view", params)
            }
        } else {
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * Returns false by default; subclasses override it to handle key events.
     */
    open fun onHandleKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    /*** current view focus comming index*/
    open fun onFocusComing(index: Int): Boolean {
        return false
    }

    /*** current view focus leave*/
    fun onFocusLeave() {
        fragmentCallback?.onLeave()
    }

    /*** dispatch click to the fragment callback*/
    fun onFragmentViewClick(id: Int) {
        fragmentCallback?.onViewClick(id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        initView(view)
        initData()
        onPostInit()
        // Runs last because the observers use viewLifecycleOwner, which only exists once the view
        // has been created.
        observeViewModel()
    }

    open fun getLoadingIndicator(): LoadingIndicator? = null

    /**
     * Does nothing when getBaseViewModel returns null. Observers stop with the view's lifecycle.
     */
    open fun observeViewModel() {
        getBaseViewModel()?.run {
            finishState.observe(viewLifecycleOwner) { onFinishSignal(this@BaseFragment, it) }
            showLoadingState.observe(viewLifecycleOwner) { onShowSignal(this@BaseFragment, it) }
            hideLoadingState.observe(viewLifecycleOwner) { onHideSignal(this@BaseFragment, it) }
        }
    }

    companion object {
        /**
         * Finishes the host activity whatever value was posted; does nothing if the fragment is
         * not attached.
         */
        private fun onFinishSignal(fragment: BaseFragment, loading: Boolean?) {
            fragment.activity?.finish()
        }

        private fun onHideSignal(fragment: BaseFragment, msg: String?) {
            fragment.getLoadingIndicator()?.hide()
        }

        private fun onShowSignal(fragment: BaseFragment, msg: String?) {
            fragment.getLoadingIndicator()?.show()
        }
    }
}
