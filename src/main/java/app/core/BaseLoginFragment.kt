package app.core

import androidx.fragment.app.activityViewModels

/** A page of the login screen; the pages share the screen's LoginViewModel. */
abstract class BaseLoginFragment(layoutId: Int) : BaseKtFragment(layoutId) {
    val viewModel by activityViewModels<LoginViewModel>()
}
