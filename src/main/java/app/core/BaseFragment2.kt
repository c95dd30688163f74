package app.core

/**
 * A BaseFragment whose subclasses may also observe their own data in initViewObservable, which
 * runs after the view model's loading observers are attached.
 */
abstract class BaseFragment2(layoutId: Int) : BaseFragment(layoutId) {

    open fun initViewObservable() {}

    override fun observeViewModel() {
        super.observeViewModel()
        initViewObservable()
    }
}
