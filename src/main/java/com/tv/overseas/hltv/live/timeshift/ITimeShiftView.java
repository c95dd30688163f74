/*
 * Abstract base for the time-shift overlay: it holds a public TimeShiftListener that subclasses
 * call to report a replay stop, a seek, the start of loading, a dismissal or a resume. The host
 * must call setTimeShiftListener before loadProgram, because subclasses call the listener without
 * a null check. All constructors chain to the three-argument one.
 */
package com.tv.overseas.hltv.live.timeshift;

import android.content.Context;
import android.util.AttributeSet;

import com.ralredor.scale.ScaleFrameLayout;

public abstract class ITimeShiftView extends ScaleFrameLayout {

    public TimeShiftListener timeShiftListener;

    public ITimeShiftView(Context context) {
        this(context, null);
    }

    public void setTimeShiftListener(TimeShiftListener listener) {
        this.timeShiftListener = listener;
    }

    public interface TimeShiftListener {
        void onReplayStop();

        void onSeek(long seekTime);

        void onLoadingStart();

        void onDismiss();

        void onResume();
    }

    public ITimeShiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ITimeShiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void loadProgram();

    public abstract boolean isPaused();
}
