/*
 * Full-screen overlay that switches between three panels inflated from one layout: buffering on a
 * transparent background, full loading with a looping Lottie animation on a dark background, and
 * an error panel with an optional retry button. Each show method makes the view visible and hides
 * the panels it does not use, so the last call decides what is on screen. The constructors run
 * initView first, which every other method relies on, and retry clicks go to the RetryCallback set
 * by setRetryCallback.
 */
package com.tv.overseas.hltv.common.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tv.overseas.hltv.common.R;

public class FullScreenLoadingView extends FrameLayout {

    public Context context;

    public LinearLayout bufferLayout;
    public LinearLayout fullLoadingLayout;
    public FrameLayout loadingBackground;
    public LinearLayout errorLayout;
    public TextView retryButton;
    public ImageView errorImage;
    public TextView errorView;
    public LottieAnimationView animationView;
    public TextView netSpeedView;
    public TextView titleView;
    public TextView bufferNetSpeedView;
    public TextView competeView;
    public RetryCallback retryCallback;

    public interface RetryCallback {
        void onRetry();
    }

    public void setRetryCallback(RetryCallback callback) {
        this.retryCallback = callback;
    }

    public FullScreenLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public FullScreenLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FullScreenLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // attachToRoot true makes the inflated views children of this FrameLayout, which is why
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_fullscreen_loading, this, true);
        bufferLayout = findViewById(R.id.ll_buffer);
        loadingBackground = findViewById(R.id.fl_loading_bg);
        errorImage = findViewById(R.id.im_error);
        errorLayout = findViewById(R.id.ll_error);
        errorView = findViewById(R.id.tv_error);
        animationView = findViewById(R.id.animation_view);
        // The composition comes from the data.json asset, and its image layers are read from the
        // images/ asset folder.
        animationView.setImageAssetsFolder("images/");
        animationView.setAnimation("data.json");
        fullLoadingLayout = findViewById(R.id.ll_full_loading);
        netSpeedView = findViewById(R.id.tv_full_netspeed);
        titleView = findViewById(R.id.tv_full_title);
        bufferNetSpeedView = findViewById(R.id.tv_buffer_net_speed);
        competeView = findViewById(R.id.tv_compete);
        retryButton = findViewById(R.id.tv_retry);
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    private void onRetryClicked(View view) {
        // With no callback set, a retry click does nothing.
        if (retryCallback != null) {
            retryCallback.onRetry();
        }
    }

    public void showTitle(String title) {
        // A null or empty title leaves the previous text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Hides the full-loading panel but does not cancel its animation; only stopAnimation or hide
     * do that.
     */
    public void showBufferingState() {
        competeView.setVisibility(GONE);
        setVisibility(VISIBLE);
        loadingBackground.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        bufferLayout.setVisibility(VISIBLE);
        fullLoadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }

    /**
     * Changes only the background and competeView, leaving the panels as the previous show call
     * set them; every other show method hides competeView again.
     */
    public void showCompeteBackground() {
        loadingBackground.setBackgroundColor(context.getResources().getColor(R.color.color_23242E));
        competeView.setVisibility(VISIBLE);
    }

    /**
     * Both convenience methods call showError with the retry button hidden.
     */
    public void showErrorRes(int errorRes) {
        showError(context.getString(errorRes), false);
    }

    public void showErrorMessage(String errorMsg) {
        showError(errorMsg, false);
    }

    public void showError(String message, boolean showRetry) {
        setVisibility(VISIBLE);
        competeView.setVisibility(GONE);
        fullLoadingLayout.setVisibility(GONE);
        bufferLayout.setVisibility(GONE);
        loadingBackground.setBackgroundColor(context.getResources().getColor(R.color.color_23242E));
        errorLayout.setVisibility(VISIBLE);
        // The retry button appears only when showRetry is true, and then takes focus so key
        // navigation lands on it.
        retryButton.setVisibility(showRetry ? VISIBLE : GONE);
        if (showRetry) {
            retryButton.requestFocus();
        }
        // The error icon is reset on each call, but the message text changes only when non-empty;
        // otherwise the last message stays.
        errorImage.setImageResource(R.drawable.ic_collection_empty);
        if (!TextUtils.isEmpty(message)) {
            errorView.setText(message);
        }
    }

    public void showFullLoading() {
        competeView.setVisibility(GONE);
        setVisibility(VISIBLE);
        loadingBackground.setBackgroundColor(context.getResources().getColor(R.color.color_23242E));
        fullLoadingLayout.setVisibility(VISIBLE);
        bufferLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        // INFINITE keeps the animation looping until stopAnimation or hide cancels it.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.playAnimation();
    }

    public void stopAnimation() {
        animationView.cancelAnimation();
    }

    /**
     * Hides just the buffering panel; the overlay itself stays visible.
     */
    public void hideBuffer() {
        bufferLayout.setVisibility(GONE);
    }

    /**
     * Cancels the animation first so the loop started by showFullLoading ends with the overlay.
     */
    public void hide() {
        stopAnimation();
        setVisibility(GONE);
    }

}
