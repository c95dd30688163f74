/*
 * A full-screen TV dialog with a shield button and a delete button. It reports the choice through
 * callback as false or true, then closes. onStart paints the window background with a bitmap, and
 * each exit goes through recycleAndDismiss, which recycles that bitmap before dismissing. D-pad
 * left and right move focus between the buttons.
 */
package app.core

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ralredor.scale.ScaleButton
import com.tv.overseas.hltv.personal.R

/**
 * 屏蔽/删除选择弹框，通过 [callback] 回传选择结果
 */
class ExitFullScreenDialog : BaseDialogFragment() {

    /**
     * Read only in onCreateView: when true, the shield button is labelled to enable instead of to
     * shield.
     */
    var isShielded: Boolean = false
    /**
     * Gets true for delete and false for shield; it is never called when the dialog is closed with
     * back.
     */
    var callback: ((isDelete: Boolean) -> Unit)? = null

    private var shieldButton: ScaleButton? = null
    private var deleteButton: ScaleButton? = null
    private var bitmap: Bitmap? = null

    private fun onShieldClick(view: View) {
        callback?.invoke(false)
        recycleAndDismiss()
    }

    private fun onDeleteClick(view: View) {
        callback?.invoke(true)
        recycleAndDismiss()
    }

    /**
     * 处理按键事件
     */
    private fun onKeyEvent(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Focus only moves between the two buttons; other keys return false and keep their
            // default handling.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && shieldButton?.isFocused == true) { // right
                deleteButton?.requestFocus()
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && deleteButton?.isFocused == true) { // left
                shieldButton?.requestFocus()
                return true
            }
            // Because isCancelable is false, this branch is what lets back close the dialog, and
            // it recycles the bitmap too.
            if (keyCode == KeyEvent.KEYCODE_BACK) { // back
                recycleAndDismiss()
                return true
            }
        }
        return false
    }

    private fun requestShieldFocus() {
        // 将按钮聚焦
        shieldButton?.requestFocus()
    }

    /**
     * 回收位图，退出
     */
    private fun recycleAndDismiss() {
        bitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        dismiss()
    }

    private fun bindKeyListener(view: View) {
        dialog?.setOnKeyListener { dialog, keyCode, keyEvent -> onKeyEvent(dialog, keyCode, keyEvent) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.per_self_build_manage_delete, null)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        isCancelable = false
        shieldButton = view.findViewById(R.id.btn_shield)
        deleteButton = view.findViewById(R.id.btn_del)
        shieldButton?.text = if (isShielded) "开启" else "屏蔽"
        return view
    }

    override fun onStart() {
        super.onStart()
        // Kept in a field so recycleAndDismiss can recycle it when the dialog closes.
        bitmap = BitmapUtils.getBackgroundBitmap(activity)
        dialog!!.window!!.setBackgroundDrawable(BitmapDrawable(resources, bitmap))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindKeyListener(view)
        // Focus is requested now and again after layout through post, so the shield button ends up
        // focused once the view is attached.
        shieldButton?.post { requestShieldFocus() }
        shieldButton?.setOnClickListener(::onShieldClick)
        deleteButton?.setOnClickListener(::onDeleteClick)
        // 聚焦到屏蔽
        shieldButton?.requestFocus()

    }

    companion object {
        /**
         * Applies the dialog theme; callers set isShielded and callback on the returned instance
         * before showing it.
         */
        fun newInstance(): ExitFullScreenDialog {
            return ExitFullScreenDialog().also {
                it.setStyle(DialogFragment.STYLE_NORMAL, R.style.ExitFullScreenDialogTheme)
            }
        }
    }
}
