/*
 * Shows a buffering overlay with the current channel name, a network speed view and a loading
 * image, but only once buffering has lasted a while. refreshLoading schedules two main-thread
 * messages: after 2 seconds the overlay appears, and after 8 seconds the BufferCallback is told of
 * a timeout. hideLoading cancels both messages and hides the view. The channel name comes from
 * LivePresenter; when it is missing or empty, the overlay hides itself instead of showing.
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.scale.ScaleFrameLayout;
import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;

import java.lang.ref.WeakReference;

import app.core.ImageLoader;
import app.core.LivePresenter;
import app.core.StringUtils;

public class LiveBufferLoadingView extends ScaleFrameLayout {
    private static final int MSG_DELAY_SHOW_LOADING = 1;
    private static final int MSG_BUFFER_TIMEOUT = 2;

    public final TextView channelNameView;
    public final NetSpeedView speedView;
    public final ImageView loadingImage;
    /**
     * Holds the view only through a weak reference, so messages queued on the main looper do not
     * keep a strong reference to it.
     */
    public final TimeoutHandler timeoutHandler;

    public BufferCallback callback;

    public interface BufferCallback {
        void onBufferTimeout();
    }

    public LiveBufferLoadingView(Context context) {
        this(context, null, 0);
    }

    public LiveBufferLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBufferLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.live_buffer_loading_layout, this, true);
        this.channelNameView = view.findViewById(R.id.tv_channel_buffer_name);
        this.speedView = view.findViewById(R.id.net_speed);
        this.loadingImage = view.findViewById(R.id.img_loading);
        this.timeoutHandler = new TimeoutHandler(this);
    }

    public void setCallback(BufferCallback callback) {
        this.callback = callback;
    }

    /**
     * Cancelling both messages first means a delayed show or timeout cannot fire after the overlay
     * has been dismissed.
     */
    public void hideLoading() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(MSG_DELAY_SHOW_LOADING);
            timeoutHandler.removeMessages(MSG_BUFFER_TIMEOUT);
        }
        speedView.stop();
        setVisibility(GONE);
    }

    public final void showLoading() {
        // Shows only when a channel name is available. Otherwise refreshChannelName has already
        // hidden the view.
        if (refreshChannelName()) {
            speedView.start();
            ImageLoader.load(getContext(), R.drawable.live_loading, loadingImage);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Returns false and hides the overlay when the presenter has no channel or its name is empty.
     * Otherwise it writes the name and returns true.
     */
    public final boolean refreshChannelName() {
        NewLiveChannel.ChannelInfo channelInfo = LivePresenter.getInstance().getChannel();
        if (channelInfo == null || StringUtils.isEmpty(channelInfo.getName())) {
            hideLoading();
            return false;
        }
        channelNameView.setText(channelInfo.getName());
        return true;
    }

    public void refreshLoading() {
        // While the overlay is already visible, only the name is updated and any pending messages
        // are left alone.
        if (getVisibility() == VISIBLE) {
            refreshChannelName();
            return;
        }

        if (timeoutHandler != null) {
            // Restarting both messages means repeated calls keep pushing them back. Example: calls
            // at 0 ms and at 1500 ms show the overlay at 3500 ms and report the timeout at 9500
            // ms.
            timeoutHandler.removeMessages(MSG_DELAY_SHOW_LOADING);
            timeoutHandler.removeMessages(MSG_BUFFER_TIMEOUT);
            timeoutHandler.sendEmptyMessageDelayed(MSG_DELAY_SHOW_LOADING, 2000);
            timeoutHandler.sendEmptyMessageDelayed(MSG_BUFFER_TIMEOUT, 8000);
        }
    }

    public static class TimeoutHandler extends Handler {
        public final WeakReference<LiveBufferLoadingView> viewRef;

        public TimeoutHandler(LiveBufferLoadingView view) {
            super(Looper.getMainLooper());
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveBufferLoadingView view = viewRef.get();
            // Each message first checks that the view is still reachable. The timeout is dropped
            // when no callback is set.
            if (msg.what == MSG_DELAY_SHOW_LOADING && view != null) {
                view.showLoading();
            } else if (msg.what == MSG_BUFFER_TIMEOUT && view != null && view.callback != null) {
                view.callback.onBufferTimeout();
            }
        }
    }
}
