/*
 * Combines a channel-switch loading panel, with a looping Lottie animation and a speed view, with
 * an embedded LiveBufferLoadingView. The buffer view's timeout callback is wired to showLoading,
 * so a buffer that stays stalled past its timeout escalates to the full panel. While the panel is
 * up, the buffer overlay is kept hidden. While the panel is down, refreshLoading hands over to the
 * buffer view's delayed show.
 */
package com.tv.overseas.hltv.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralredor.scale.ScaleFrameLayout;
import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;

import app.core.LivePresenter;
import app.core.StringUtils;

public class LiveChangeLoadingView extends ScaleFrameLayout {
    public final LinearLayout contentLayout;
    public final TextView channelNameView;
    public final LottieAnimationView loadingAnimation;
    public final NetSpeedView speedView;
    public final LiveBufferLoadingView bufferView;

    public LiveChangeLoadingView(Context context) {
        this(context, null, 0);
    }

    public LiveChangeLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChangeLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.live_change_loading_layout, this, true);
        this.contentLayout = view.findViewById(R.id.content_layout);
        this.channelNameView = contentLayout.findViewById(R.id.tv_channel_name);
        this.loadingAnimation = contentLayout.findViewById(R.id.loading_animation);
        this.speedView = contentLayout.findViewById(R.id.net_speed);
        this.bufferView = view.findViewById(R.id.buffer_view);
        bufferView.setCallback(this::showLoading);
    }

    /**
     * Besides hiding the panel and stopping its animation and speed view, this cancels the buffer
     * view's pending show and timeout.
     */
    public void hideLoading() {
        contentLayout.setVisibility(GONE);
        loadingAnimation.cancelAnimation();
        speedView.stop();
        bufferView.hideLoading();
    }

    public final void showLoading() {
        if (refreshChannelName()) {
            contentLayout.setVisibility(VISIBLE);
            // Loads the animation from the assets data.json, with its images in images/, and
            // repeats it until hideLoading cancels it.
            loadingAnimation.setImageAssetsFolder("images/");
            loadingAnimation.setAnimation("data.json");
            loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimation.playAnimation();
            speedView.start();
            // Hiding the buffer overlay keeps the two loaders from showing at once and cancels its
            // pending timeout.
            bufferView.hideLoading();
        }
    }

    public final boolean refreshChannelName() {
        NewLiveChannel.ChannelInfo channelInfo = LivePresenter.getInstance().getChannel();
        // A missing channel or empty name hides everything, including the buffer overlay, and
        // returns false.
        if (channelInfo == null || StringUtils.isEmpty(channelInfo.getName())) {
            hideLoading();
            return false;
        }
        channelNameView.setText(channelInfo.getName());
        return true;
    }

    public void refreshLoading() {
        if (contentLayout.getVisibility() == VISIBLE) {
            // With the panel already up, this only refreshes the name and keeps the buffer overlay
            // hidden.
            bufferView.hideLoading();
            refreshChannelName();
        } else {
            bufferView.refreshLoading();
        }
    }
}
