package app.core

import android.content.Context

/**
 * Runs an action that needs a signed-in user: at once when signed in, otherwise the login screen
 * opens and the action is dropped.
 */
object LoginHelper {
    fun requestLogin(context: Context, onLoggedIn: () -> Unit) {
        if (AppContext.getInstance().isLoggedIn) {
            onLoggedIn()
        } else {
            LoginNavigator.navigateToLogin("体育", "赛事预约", context)
        }
    }
}
