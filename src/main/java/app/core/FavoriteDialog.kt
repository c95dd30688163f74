package app.core

/**
 * Asks a logged-out user to log in before opening the favourites: confirm goes on to log in
 * (onFavorite), cancel only closes the dialog. Either button closes it first.
 */
class FavoriteDialog : CommonTipsDialog() {

    interface FavoriteListener {
        fun onFavorite()
        fun cancel()
    }

    init {
        setContent("登录后才能查看收藏，是否去登录？")
        setConfirmText("去登录")
    }

    fun setListener(listener: FavoriteListener) {
        setListener(object : Listener {
            override fun onCancel() = listener.cancel()

            override fun onConfirm() = listener.onFavorite()
        })
    }

    companion object {
        @JvmStatic
        fun create() = FavoriteDialog()
    }
}
