/*
 * Forwards its layout to BaseFragment and adds an empty, overridable onInit hook.
 */
package app.core

open class BaseViewModelFragment(layout: Int) : BaseFragment(layout) {

    open fun onInit() {}
}
