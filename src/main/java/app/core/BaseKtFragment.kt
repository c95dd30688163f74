package app.core

/** The BaseFragment of the login pages, which share the login screen's view model. */
abstract class BaseKtFragment(layoutId: Int) : BaseFragment(layoutId)
