package com.tv.overseas.hltv.common.base

import android.os.Bundle
import app.core.BaseKViewModel
import app.core.LoadingIndicator

/**
 * Base of the screens built from a layout: after the layout is set it runs initView,
 * bindListeners, initData and observeData in that order. While the screen's view model reports
 * loading, the loading view shows; when it asks to finish, the screen closes.
 */
abstract class BaseKtActivity(layoutId: Int) : BaseActivity(layoutId) {

    open fun getLoadingView(): LoadingIndicator? = null

    open fun getBaseViewModel(): BaseKViewModel? = null

    open fun initView() {}

    open fun bindListeners() {}

    open fun initData() {}

    open fun observeData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        bindListeners()
        initData()
        observeData()
        getBaseViewModel()?.let { viewModel ->
            viewModel.showLoadingState.observe(this) { getLoadingView()?.show() }
            viewModel.hideLoadingState.observe(this) { getLoadingView()?.hide() }
            viewModel.finishState.observe(this) { finish() }
        }
    }
}
