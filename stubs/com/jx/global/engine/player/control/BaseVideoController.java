// Stand-in for the maker's player engine (com.jx.global.engine.player), which no registry serves:
// BaseVideoController, the layer over a BaseVideoView that holds the control components, passes
// the player's states and progress to them, shows and hides them (hiding by itself after a while),
// and hands their clicks to the page's OnChildClickListener.
package com.jx.global.engine.player.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jx.global.engine.player.core.BaseVideoView;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoController extends FrameLayout {
    private static final long FADE_OUT_MS = 5000;
    private static final long PROGRESS_MS = 1000;

    /** A click in a control component: its event code, an optional payload, and whether to hide the controller. */
    public interface OnChildClickListener {
        void onChildClick(int eventCode, Object bundle, boolean isFromLongPress);
    }

    private final List<IControlComponent> components = new ArrayList<>();
    private BaseVideoView<?> player;
    private ControlWrapper controlWrapper;
    private OnChildClickListener onChildClickListener;
    private Object detailData;
    private boolean showing;

    private final Runnable fadeOut = this::hide;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            int duration = (int) player.getDuration();
            int position = (int) player.getCurrentPosition();
            for (IControlComponent component : components) {
                component.setProgress(duration, position);
            }
            postDelayed(this, PROGRESS_MS);
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds each component's view on top of the earlier ones. */
    public void addControlComponent(IControlComponent... added) {
        for (IControlComponent component : added) {
            components.add(component);
            addView(component.getView());
            if (controlWrapper != null) component.attach(controlWrapper);
        }
    }

    /** Called by BaseVideoView.setVideoController. */
    public void setMediaPlayer(BaseVideoView<?> player) {
        this.player = player;
        controlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : components) {
            component.attach(controlWrapper);
        }
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    public void onChildClick(int eventCode, Object bundle, boolean isFromLongPress) {
        if (onChildClickListener != null) {
            onChildClickListener.onChildClick(eventCode, bundle, isFromLongPress);
        }
    }

    public Object getDetailData() {
        return detailData;
    }

    public void setDetailData(Object data) {
        detailData = data;
        for (IControlComponent component : components) {
            component.updateUi();
        }
    }

    /** Error, idle and completion hide the controller and stop the progress updates. */
    public void setPlayState(int playState) {
        if (playState == -1 || playState == 0 || playState == 5) {
            hide();
            stopProgress();
        }
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
    }

    public void setCustomizeState(int state) {
        for (IControlComponent component : components) {
            component.onCustomizeStateChanged(state);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the components; they hide again FADE_OUT_MS later unless stopFadeOut is called. */
    public void show() {
        showing = true;
        for (IControlComponent component : components) {
            component.onVisibilityChanged(true, null);
        }
        startFadeOut();
    }

    public void hide() {
        showing = false;
        stopFadeOut();
        for (IControlComponent component : components) {
            component.onVisibilityChanged(false, null);
        }
    }

    /** (Re)starts the countdown to hiding. */
    public void startFadeOut() {
        removeCallbacks(fadeOut);
        postDelayed(fadeOut, FADE_OUT_MS);
    }

    public void stopFadeOut() {
        removeCallbacks(fadeOut);
    }

    public void startProgress() {
        removeCallbacks(progress);
        if (player != null) post(progress);
    }

    public void stopProgress() {
        removeCallbacks(progress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFadeOut();
        stopProgress();
    }
}
