/*
 * Fetches and reports the user's points through the points API, and sends a menu-click analytics
 * event. Both network calls return silently when no account is logged in. They run on the IO
 * dispatcher in a new scope, and failures go to handlers that only print the stack trace, so
 * callers get no error signal.
 */
package app.core

import com.tv.overseas.hltv.common.bean.JfExchangeVipParam
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class JfManager {
    companion object {

        /**
         * 获取积分
         */
        fun getJfNum(block: (Int) -> Unit) {
            if (!AccountManager.getInstance().isLoggedIn) {
                return
            }
            CoroutineScope(Dispatchers.IO).launch(ExceptionHandler()) {
                val response = ApiUtils.getPointsApi().getMinePoints()
                // A failed response never invokes the callback. On success, missing data is
                // delivered as 0 points, on the main thread.
                if (response.isSuccess) {
                    withContext(Dispatchers.Main) {
                        block(response.data?.minePoints ?: 0)
                    }
                }
            }
        }

        fun reportTask(type: Int, ydtoken: String) {
            if (!AccountManager.getInstance().isLoggedIn) {
                return
            }
            CoroutineScope(Dispatchers.IO).launch(ReportExceptionHandler()) {
                // The token travels as the time code field of the request body, next to the point
                // type.
                val param = JfExchangeVipParam(pointType = type, timeCode = ydtoken)
                ApiUtils.getPointsApi().reportPoints(ApiUtils.toRequestBody(param))
            }
        }

        /**
         * 上报积分页的菜单选择
         */
        fun reportMenu(fromDialog: Boolean, menuName: String) {
            Analytics.track("points_menu_click", mapOf("from_dialog" to fromDialog, "menu_name" to menuName))
        }

        /**
         * Passed to launch so an exception from the API call is printed here.
         */
        private class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                //记录异常日志
                exception.printStackTrace()
            }
        }

        private class ReportExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
            }
        }
    }
}
