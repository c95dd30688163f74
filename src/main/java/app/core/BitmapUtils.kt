package app.core

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

object BitmapUtils {
    /**
     * The activity's screen as it looks now, to lie under a full-screen dialog; null while the
     * screen has no size yet.
     */
    fun getBackgroundBitmap(activity: Activity?): Bitmap? {
        val view = activity?.window?.decorView ?: return null
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
