package app.core

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager

/**
 * A list of choices over the player (lines, speeds, decoders, qualities): one row per item with
 * its name, and its VIP label when it is a VIP item; the selected item is marked and takes the
 * focus. Picking a row tells the listener and closes the dialog.
 */
class PickerDialog : BaseDialogFragment() {

    fun interface OnItemSelectedListener {
        fun onItemSelected(data: ItemInfo)
    }

    private var items: List<ItemInfo> = emptyList()
    private var selectedIndex = 0
    private var listener: OnItemSelectedListener? = null
    private var rows: LinearLayout? = null

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    fun setOnSelected(listener: OnItemSelectedListener) = setOnItemSelectedListener(listener)

    /** Shows the dialog with these items, the one at selectedIndex focused. */
    fun show(manager: FragmentManager, items: List<ItemInfo>?, selectedIndex: Int) {
        this.items = items ?: emptyList()
        this.selectedIndex = selectedIndex
        show(manager, "PickerDialog")
    }

    fun showWithItems(manager: FragmentManager, items: List<ItemInfo>?, selectedIndex: Int) =
        show(manager, items, selectedIndex)

    /** Redraws the rows from the items; before the dialog has its view this does nothing. */
    fun refresh() {
        val rows = rows ?: return
        rows.removeAllViews()
        items.forEachIndexed { index, item ->
            val row = TextView(rows.context).apply {
                text = if (item.isVip()) item.getItemName() + "  " + item.getVipLabel() else item.getItemName()
                textSize = 20f
                gravity = Gravity.CENTER
                setTextColor(colorOf(R.color.white))
                setBackgroundResource(R.drawable.selector_focus_bg)
                isFocusable = true
                isSelected = item.isSelected()
                setOnClickListener {
                    dismissAllowingStateLoss()
                    listener?.onItemSelected(item)
                }
            }
            rows.addView(row, LinearLayout.LayoutParams(ScreenScaler.getDefault().scaleWidth(360),
                ScreenScaler.getDefault().scaleWidth(72)))
            if (index == selectedIndex) row.requestFocus()
        }
    }

    fun start() = refresh()

    fun show() = refresh()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(colorOf(R.color.black_85))
        }
        this.rows = rows
        return ScrollView(inflater.context).apply { addView(rows) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    override fun onDestroyView() {
        rows = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = PickerDialog()

        fun create() = PickerDialog()
    }

    object Factory {
        fun get() = PickerDialog()
    }
}
