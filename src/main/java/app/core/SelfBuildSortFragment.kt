package app.core

import android.view.View
import com.tv.overseas.hltv.personal.R

/**
 * 什么是自建频道: the explanation, and a button that takes the user to the import page.
 */
class SelfBuildSortFragment : BaseBindingFragment(R.layout.per_fragment_self_build_sort) {
    private var goAddButton: View? = null

    override fun initView(view: View) {
        goAddButton = view.findViewById(R.id.btn_go_add)
        goAddButton?.setOnClickListener { getViewModel().sortLive.value = 0 }
    }

    override fun requestInitialFocus(): Boolean = goAddButton?.requestFocus() ?: false
}
