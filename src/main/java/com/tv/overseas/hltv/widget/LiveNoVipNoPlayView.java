package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tv.overseas.hltv.R;

import app.core.AppContext;

/**
 * The full-screen player's VIP gate, shown in place of a channel that needs VIP. The remote's
 * right key then opens the VIP page (LiveActivity.showSettingPanel).
 */
public class LiveNoVipNoPlayView extends FrameLayout {
    public final TextView messageView;

    public LiveNoVipNoPlayView(Context context) {
        this(context, null);
    }

    public LiveNoVipNoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sport_need_vip, this, true);
        messageView = findViewById(R.id.tv_message);
    }

    public void show() {
        messageView.setText(AppContext.getInstance().isLoggedIn()
                ? "该频道为VIP专享，开通VIP后即可观看（按右键开通）"
                : "该频道为VIP专享，登录并开通VIP后即可观看（按右键开通）");
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
