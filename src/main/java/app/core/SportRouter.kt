package app.core

import android.content.Context
import com.therouter.TheRouter

/**
 * Opens a race by its status: an ended race on the replay screen, a live or coming one on the
 * live screen (a countdown until the start). type names the list it was opened from (2 hot,
 * 3 followed, 4 schedule); the screens don't need it.
 */
object SportRouter {
    fun openRaceDetail(context: Context, id: String?, status: Int, title: String?, type: Int) {
        val path = if (status == SportRaceStatus.getEndedStatus()) "sport/video" else "sport/live"
        TheRouter.build(path).withString("id", id ?: "").withString("name", title ?: "").navigation(context)
    }

    fun open(context: Context, id: String?, status: Int, title: String?, type: Int) =
        openRaceDetail(context, id, status, title, type)
}

typealias MatchRouter = SportRouter
