package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Asks a logged-out user to log in before opening the favourites: confirm goes on to log in
 * (onFavorite), cancel only closes the dialog. Either button closes it first.
 */
class FavoriteDialog : BaseDialogFragment() {

    interface FavoriteListener {
        fun onFavorite()
        fun cancel()
    }

    private var listener: FavoriteListener? = null

    fun setListener(listener: FavoriteListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_common_tips, container, false)
        view.findViewById<View>(R.id.tv_title).setVisible(false)
        view.findViewById<TextView>(R.id.tv_content).text = "登录后才能查看收藏，是否去登录？"
        val confirm = view.findViewById<TextView>(R.id.confirm_button)
        confirm.text = "去登录"
        confirm.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onFavorite()
        }
        val cancel = view.findViewById<TextView>(R.id.cancel_button)
        cancel.text = "取消"
        cancel.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.cancel()
        }
        confirm.requestFocus()
        return view
    }

    companion object {
        @JvmStatic
        fun create() = FavoriteDialog()
    }
}
