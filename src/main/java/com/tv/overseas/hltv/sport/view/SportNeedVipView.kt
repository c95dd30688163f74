/*
 * Builds a full-size overlay that asks the viewer either to open VIP or to log in, and keeps it
 * hidden until refresh is called. The login state is read from AppContext each time refresh runs,
 * so calling refresh again after logging in switches the prompt. Each branch sets the button
 * style, button text, message text and the visibility of ivDesc, so nothing from the previous
 * branch stays on screen.
 */
package com.tv.overseas.hltv.sport.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.AppContext
import app.core.SportNeedVipBinding
import app.core.setVisible
import com.ralredor.scale.ScaleFrameLayout
import com.tv.overseas.hltv.sport.R

class SportNeedVipView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ScaleFrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding by lazy { SportNeedVipBinding.inflate(LayoutInflater.from(context), this) }

    /**
     * The root is forced to match the parent in both directions, and the overlay starts hidden
     * until refresh shows it.
     */
    init {
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setVisible(false)
    }


    fun hideView() {
        setVisible(false)
    }

    /**
     * Sets white text on the login background; refresh uses this style for the not-logged-in
     * branch.
     */
    fun setLoginButtonStyle() {
        binding.tvButton.setTextColor(Color.WHITE)
        binding.tvButton.setBackgroundResource(R.drawable.shape_common_login_tv_button_bg)
    }

    // Logged-in users are asked to open VIP, everyone else to log in
    fun refresh() {
        setVisible(true)
        if (AppContext.getInstance().isLogin()) {
            setOpenVipButtonStyle()
            binding.tvButton.text = "VIP畅享全部精彩"
            binding.tvMessage.text = "赛事直播是会员专享内容，请开通VIP后观看"
            binding.ivDesc.setVisible(true)

        } else {
            setLoginButtonStyle()
            binding.tvButton.text = "立即登录"
            binding.tvMessage.text = "注册免费看赛事直播～"
            binding.ivDesc.setVisible(false)
        }
    }

    /**
     * Sets the open-VIP background with a fixed text colour; used for the logged-in branch of
     * refresh.
     */
    fun setOpenVipButtonStyle() {
        binding.tvButton.setBackgroundResource(R.drawable.shape_common_open_vip_tv_button_bg)
        binding.tvButton.setTextColor(Color.parseColor("#7C3C19"))
    }

}
