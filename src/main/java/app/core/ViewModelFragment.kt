/*
 * Base fragment exposing an ExchangeVipViewModel shared with its host activity.
 */
package app.core

import androidx.fragment.app.activityViewModels

open class ViewModelFragment(layoutId: Int) :  BaseFragment(layoutId) {
    val viewModel: ExchangeVipViewModel by activityViewModels()
}
