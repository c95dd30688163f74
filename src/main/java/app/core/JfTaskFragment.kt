/*
 * Lists point-earning tasks and reloads them from the view model on every resume. Each load
 * replaces the adapter contents, wrapped in spacer rows. A click reports the task title and then
 * hands the task to handleTask, which picks an action by tvRedirectType. Most actions first pass
 * through checkLogin, which sends logged-out users to the login page.
 */
package app.core

import android.view.View
import com.ralredor.tvrecyclerview.widget.TvVerticalGridView
import com.therouter.TheRouter
import com.tv.overseas.hltv.common.bean.Empty60Type
import com.tv.overseas.hltv.common.bean.JfTaskDetail
import com.tv.overseas.hltv.user.R

class JfTaskFragment : ViewModelFragment(R.layout.fragment_get_jf) {
    var gridView: TvVerticalGridView? = null
    var adapter: ItemAdapter? = null

    override fun onPostInit() {
        viewModel.getLiveTaskList().observe(this) { submitTasks(it) }
    }

    private fun submitTasks(data: List<JfTaskDetail>?) {
        adapter?.clear()
        adapter?.add(Empty60Type())
        adapter?.addAll(data)
        adapter?.add(Empty60Type())
    }

    fun handleTask(data: JfTaskDetail) {
        // Type 1 only checks login and shows a toast if the user is already logged in. Types 2 and
        // 3 open the main route with fragment index 2 or 3. Type 4 opens a page through
        // AccountManager2. Type 5 opens the QR-code route with the task URL. Any other value shows
        // an invalid-task toast.
        when(data.tvRedirectType) {
            1 -> {
                checkLogin(true)
            }
            2 -> {
                if(!checkLogin()) return
                TheRouter.build("main")
                    .withInt("main_fragment_index", 2).navigation(this)
            }

            3 -> {
                if(!checkLogin()) return
                TheRouter.build("main")
                    .withInt("main_fragment_index", 3).navigation(this)
            }

            4 -> {
                AccountManager2.openPage("我的页面&积分任务")
            }

            5 -> {
                if(!checkLogin()) return
                val url = data.tvRedirectUrl
                // A null or empty URL stops here with a toast, before any navigation.
                if(url.isNullOrEmpty()) {
                    ToastUtils.showText("无效任务")
                    return
                }
                TheRouter.build("user/jfQrCode")
                    .withString("user/jfQrCodeUrl", data.tvRedirectUrl).navigation(this)
            }

            else -> {
                ToastUtils.showText("无效任务")
            }
        }
    }

    /**
     * Returns true when logged in. Otherwise it navigates to login and returns false, so callers
     * return early.
     */
    fun checkLogin(showTips: Boolean = false): Boolean {
        if(AccountManager.getInstance().isLogin()) {
            if(showTips) ToastUtils.showText("您已登录")
            return true
        }
        LoginNavigator.navigateToLogin("积分", "积分任务", requireContext())
        return false
    }

    override fun initView(view: View) {
        gridView = view.findViewById(R.id.grid_view)
        gridView?.setVerticalSpacing((CommonUtils.scaleFactor() * 30).toInt())
        gridView?.setEnableAutoSelected(false)

        val itemAdapter = ItemAdapter(TaskAdapter())
        adapter = itemAdapter

        gridView?.adapter = GridItemBridgeAdapter(itemAdapter)
        gridView?.setOverstepBorderListener { _, _, direction ->
            if(direction == 0) {
                viewModel.borderReached.value = true
            }
            return@setOverstepBorderListener true
        }
    }

    override fun onFocusComing(direction: Int): Boolean {
        gridView?.requestFocus()
        return true
    }

    /**
     * The task list is requested on every resume, not just once, so it is reloaded after returning
     * from pages opened by handleTask.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getJfTask()
    }

    inner class TaskAdapter : TypeRegistry() {
        init{
            register(JfTaskDetail::class.java, GetJfAdapter().also {
                it.setOnItemClickListener { _, item ->
                    val data = item as JfTaskDetail
                    // The click is reported with the task title before the task is handled.
                    EventReporter.reportClick(data.title)
                    handleTask(data)
                }
            })
            register(Empty60Type::class.java, SpacePresenter(0, 110))
        }
    }
}
