/*
 * A TV screen for importing a self-built channel group by a six-digit code. The user enters it on
 * an on-screen keypad. Keys in numberGridView edit numberInputView. The OK key, or reaching six
 * characters, calls submitCode, which asks the view model checkImported. The successLive answer
 * either opens an overwrite dialog or imports at once, and messageLive then reports the result as
 * a toast or a short-lived error line. Each outcome is also logged as an "import_page" analytics
 * event.
 */
package app.core

import android.util.ArrayMap
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tv.overseas.hltv.personal.R
import com.tv.overseas.hltv.personal.databinding.PerFragmentSelfBuildImportBinding

/**
 * 自建频道导入
 */
class SelfBuildImportFragment : BaseBindingFragment(
    R.layout.per_fragment_self_build_import
) {

    private val mBinding by viewBinding(PerFragmentSelfBuildImportBinding::bind)

    /**
     * The keypad adapter, set in initView.
     */
    private var adapter: PresenterListAdapter? = null

    /**
     * Importing takes two steps: successLive answers checkImported, and messageLive reports the
     * outcome of the import itself.
     */
    override fun observeViewModel() {
        getViewModel().messageLive.observe(this) { onImportResult(it) }
        getViewModel().successLive.observe(this) { onCheckImported(it) }
    }

    /**
     * A null or empty message means the import succeeded. In both branches the code is read for
     * analytics before clear(), since clearing first would log an empty channel_id.
     */
    private fun onImportResult(msg: String?) {
        if (msg.isNullOrEmpty()) {
            mBinding.tvImportError.setVisible(false)
            trackImportResult(true, mBinding.numberInputView.getText().toString())
            mBinding.numberInputView.clear()
            ToastUtils.show("导入成功，频道已添加到直播中")
        } else {
            mBinding.tvImportError.setVisible(true)
            trackImportResult(false, mBinding.numberInputView.getText().toString())
            mBinding.numberInputView.clear()
            mBinding.tvImportError.text =
                msg ?: getString(R.string.per_import_self_build_error)
            // The error line hides itself 1000 ms after it is shown.
            mBinding.tvImportError.postDelayed(
                { mBinding.tvImportError.setVisible(false) },
                1000
            )
        }
    }

    /**
     * True means the code was already imported, so the user must confirm an overwrite. False
     * imports the code straight away.
     */
    private fun onCheckImported(isImported: Boolean) {
        if (isImported) {
            showOverwriteDialog()
        } else {
            getViewModel().importChannel(mBinding.numberInputView.getText())
        }
    }

    /**
     * Puts focus on the first key ("1") so remote navigation starts on the keypad.
     */
    override fun requestInitialFocus(): Boolean {
        mBinding.numberGridView.setSelectedPosition(0)
        mBinding.numberGridView.requestFocus()
        return true
    }

    override fun initView(view: View) {
        // Twelve keys in 3 columns give 4 rows: 1–9, then delete, 0 and OK, as on a phone keypad.
        val numberList =
            arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", NUMBER_DELETE, "0", NUMBER_OK)
        mBinding.numberGridView.setNumColumns(3)
        // The spacing is scaled to the current screen size.
        mBinding.numberGridView.setHorizontalSpacing(ScreenScaler.getDefault().scaleWidth(20))
        mBinding.numberGridView.setVerticalSpacing(ScreenScaler.getDefault().scaleHeight(20))
        val presenter: ClickableAdapter = NumberKeyPresenter()
        presenter.setOnItemClickListener { _, block ->
            block as String
            // The two sentinel strings pick out the action keys, and any other key is appended as
            // a digit.
            when (block) {
                NUMBER_DELETE -> {
                    mBinding.numberInputView.deleteNum()
                }

                NUMBER_OK -> {
                    submitCode()
                }

                else -> {
                    mBinding.numberInputView.setNum(block)
                }
            }
        }
        adapter = PresenterListAdapter(presenter)
        mBinding.numberGridView.adapter = GridBridgeAdapter(adapter)
        adapter?.setItems(numberList)
        // Entering the sixth character submits at once, without pressing OK.
        mBinding.numberInputView.setTextChangeListener {
            if (it.isNotEmpty() && it.length == 6) {
                submitCode()
            }
        }
    }

    private fun submitCode() {
        val code = mBinding.numberInputView.getText()
        // Fewer than six characters, for example "12345", only shows a toast, and no request is
        // made.
        if (code.length < 6) {
            ToastUtils.show("请输入6位自建码")
            return
        }
        getViewModel().checkImported(code)
    }

    /**
     * Logs "import_page" with result_type set to success or failure and the entered code as
     * channel_id.
     */
    private fun trackImportResult(isSuccessed: Boolean, code: String) {
        val props = ArrayMap<String, Any>()
        props["result_type"] = if (isSuccessed) {
            "成功"
        } else {
            "失败"
        }
        props["channel_id"] = code
        Analytics.onEvent("import_page", props)
    }

    private fun showOverwriteDialog() {
        val dialog = CommonTipsDialog.newInstance()
        dialog.setContent("确认同步并重置该频道组？")
        dialog.setConfirmText("确定")
        dialog.setCancelText("取消")
        // Cancel does nothing and leaves the input as it is. Confirm imports the current code
        // again and logs the "更新" (update) result type.
        dialog.setListener(object : CommonTipsDialog.Listener {
            override fun onCancel() {

            }

            override fun onConfirm() {
                val code = mBinding.numberInputView.getText()
                getViewModel().importChannel(code)
                val props = ArrayMap<String, Any>()
                props["result_type"] = "更新"
                props["channel_id"] = code
                Analytics.onEvent("import_page", props)
            }
        })
        dialog.showDialog(childFragmentManager, "CommonTipsDialog")
    }

    companion object {
        /**
         * Negative strings, so they cannot clash with the digit keys "0"–"9".
         */
        const val NUMBER_DELETE = "-1"
        const val NUMBER_OK = "-2"
    }
}
