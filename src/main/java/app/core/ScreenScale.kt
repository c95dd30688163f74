package app.core

/** The screen's width over the 1920 px design width (ScreenScaler's ratio). */
object ScreenScale {
    fun ratio(): Float = ScreenScaler.getDefault().widthRatio
}
