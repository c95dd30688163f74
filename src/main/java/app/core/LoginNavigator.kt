package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.therouter.TheRouter

/**
 * Opens the login screen; "loginfrom" tells it which page and spot (page&source) sent the user.
 */
object LoginNavigator {
    fun navigateToLogin(page: String, source: String?, context: Context) {
        val navigator = TheRouter.build("user/login").withString("loginfrom", "$page&${source ?: ""}")
        if (context !is Activity) {
            navigator.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        navigator.navigation(context)
    }
}
