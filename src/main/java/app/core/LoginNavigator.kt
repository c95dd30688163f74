package app.core

import android.content.Context
import com.therouter.TheRouter

/**
 * Opens the login screen; "loginfrom" tells it which page and spot (page&source) sent the user.
 */
object LoginNavigator {
    fun navigateToLogin(page: String, source: String?, context: Context) {
        TheRouter.build("user/login").withString("loginfrom", "$page&${source ?: ""}").navigation(context)
    }
}
