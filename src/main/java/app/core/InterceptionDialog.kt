package app.core

/**
 * Shown instead of the player while the current tab is intercepted: confirm opens the tab's
 * target, cancel only closes the dialog.
 */
class InterceptionDialog : CommonTipsDialog() {

    abstract class Callback {
        open fun onCancelClicked() {}
        open fun onConfirmClicked() {}
    }

    init {
        setContent("当前内容暂不支持在此播放，是否前往观看？")
        setConfirmText("前往")
    }

    fun setCallback(callback: Callback) = setOnDialogClickListener(object : OnDialogClickListener {
        override fun onCancelClicked() = callback.onCancelClicked()

        override fun onConfirmClicked() = callback.onConfirmClicked()
    })
}
