/*
 * Time-shift overlay that inflates one layout and wraps three control regions (playback controls,
 * shift controls and program guide), passing itself as their PlayerCallback. loadProgram works out
 * when the stream started, asks TimeShiftControls for the matching program, and then either sets
 * the time range and guide or shows a toast and dismisses. The paused flag is flipped by
 * togglePause, cleared by every seek and read through isPaused. User actions reach the host only
 * through timeShiftListener, which must be set first. A loading indicator is shown after a delay
 * through uiHandler and cancelled in onHide.
 */
package com.tv.overseas.hltv.live.timeshift;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.player.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.tv.overseas.hltv.common.event.ContentEntity;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.entity.ProgramDate;

import app.core.ControlView;
import app.core.DateUtils;
import app.core.LivePresenter;
import app.core.PlaybackControls;
import app.core.PlayerCallback;
import app.core.ProgramGuide;
import app.core.ScreenScaler;
import app.core.TimeShiftControls;
import app.core.ToastUtils;

public class TimeShiftView extends ITimeShiftView implements PlayerCallback {

    public final PlaybackControls playbackControls;
    public final TimeShiftControls timeShiftControls;
    public final ProgramGuide programGuide;
    /**
     * Starts false; togglePause flips it, seekInternal clears it, and the guide is told about each
     * change.
     */
    public boolean paused = false;
    public final View pauseOverlay;
    public final SpinKitView loadingSpinner;
    public final TextView loadingText;
    public final Handler uiHandler;
    /**
     * Posted with a delay: it hides the shift controls and guide, then shows the spinner and its
     * hint text.
     */
    public final Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            timeShiftControls.hide();
            programGuide.hide();

            loadingSpinner.setVisibility(VISIBLE);
            loadingText.setVisibility(VISIBLE);
        }
    };

    public TimeShiftView(Context context) {
        this(context, null);
    }

    public TimeShiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeShiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View shiftContainer = LayoutInflater.from(context).inflate(R.layout.layout_full_times_main, this, true);

        playbackControls = new PlaybackControls(context, this, shiftContainer.findViewById(R.id.layout_playback_controls));
        timeShiftControls = new TimeShiftControls(context, this, shiftContainer.findViewById(R.id.layout_time_shift_controls));
        programGuide = new ProgramGuide(context, this, shiftContainer.findViewById(R.id.layout_time_guide));
        pauseOverlay = shiftContainer.findViewById(R.id.layout_times_state);

        loadingSpinner = shiftContainer.findViewById(R.id.progress_loading_layer);
        loadingText = shiftContainer.findViewById(R.id.text_loading_hint);

        ScreenScaler screenScaler = ScreenScaler.getDefault();
        Resources resources = context.getResources();
        ViewGroup.LayoutParams layoutParams = loadingSpinner.getLayoutParams();
        // The spinner is sized from the p_120 dimension, scaled separately for screen width and
        // height.
        layoutParams.width = screenScaler.scaleWidth((int) resources.getDimension(R.dimen.p_120));
        layoutParams.height = screenScaler.scaleHeight((int) resources.getDimension(R.dimen.p_120));
        loadingSpinner.setLayoutParams(layoutParams);

        // Bound to the looper of the thread that builds the view, so the posted runnable runs on
        // that thread.
        uiHandler = new Handler();

        // A click anywhere on the overlay dismisses the player.
        setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        dismissPlayer();
    }

    private void onProgramLoaded(long now, long streamStart, ContentEntity vi) {
        if (vi != null) {
            playbackControls.setTimeRange(false, now, streamStart);

            programGuide.setProgramInfo(false,
                    vi.getStartTime(), vi.getEndTime(),
                    streamStart);
            post(programGuide::show);
        } else {
            // 播放回看失败
            long startTime = DateUtils.getDayStart(now);
            long streamerStartTime = DateUtils.getDayStart(streamStart);
            long diff = startTime - streamerStartTime;
            // Only a day-start difference above 25920000 selects the over-limit message.
            if (diff > 25920000L) {
                ToastUtils.show("当前播放已超限，请返回直播后重试！");
            } else {
                ToastUtils.show("节目单获取失败，请稍后重试！");
            }
            dismissPlayer();
        }
    }

    public final void dismissPlayer() {
        timeShiftListener.onDismiss();
    }

    public final void seekInternal(long seekTime) {
        // Clearing the pause before notifying the listener lets the guide show the playing state
        // for the new position.
        paused = false;

        timeShiftListener.onSeek(seekTime);
        programGuide.setPaused(paused);
    }

    @Override
    public void togglePause() {
        // Pausing shows the overlay and reports the start of loading; unpausing hides it and
        // reports a resume.
        paused = !paused;
        if (paused) {
            pauseOverlay.setVisibility(VISIBLE);
            timeShiftListener.onLoadingStart();
        } else {
            pauseOverlay.setVisibility(GONE);
            timeShiftListener.onResume();
        }

        programGuide.setPaused(paused);
    }

    @Override
    public void seekTo(long seekTime) {
        // The shift controls are released before the seek is forwarded.
        timeShiftControls.release();
        seekInternal(seekTime);
    }

    @Override
    public void setProgramAt(ContentEntity vi, long seekTime) {
        long viStartTime = vi.getStartTime();
        long viEndTime = vi.getEndTime();
        programGuide.setProgram(viStartTime, viEndTime, seekTime);
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void loadProgram() {
        LivePresenter presenter = LivePresenter.getInstance();
        NewLiveChannel.ChannelInfo channel = presenter.getChannel();
        if (channel == null) {
            dismissPlayer();
            return;
        }

        String channelId = channel.getChannelId();

        long now = System.currentTimeMillis();
        // The stream start is counted back from now by the played time; for example, now 1,000,000
        // with a played time of 60,000 gives 940,000.
        long streamStartTime = now - presenter.getPlayedTime();

        // The callback captures the same now and start values that were sent with the request, so
        // the result is handled against those times.
        timeShiftControls.requestProgram(channelId, false, now, streamStartTime, vi -> onProgramLoaded(now, streamStartTime, vi));
    }

    @Override
    public void onLoadingStart() {
        // The spinner appears only 800 ms later; if onHide arrives first, the runnable is removed
        // and nothing is shown.
        uiHandler.postDelayed(showLoadingRunnable, 800);
    }

    @Override
    public void onProgramSelected(ContentEntity vi) {
        long viStartTime = vi.getStartTime();
        long viEndTime = vi.getEndTime();
        // A chosen program starts from its own start time in both the guide and the seek.
        programGuide.setProgram(viStartTime, viEndTime, viStartTime);
        seekInternal(viStartTime);
    }

    @Override
    public void onDateChanged(ProgramDate date, int delta) {
        timeShiftControls.setDate(date.getUseDateStr(), delta);
    }

    @Override
    public void onPlayerStateChanged(int state) {
        // State 1 plays, 3 shows the guide, 0 pauses and 2 stops; any other value is ignored.
        if (state == 1) {
            playbackControls.onPlay();
        } else if (state == 3) {
            programGuide.show();
        } else if (state == 0) {
            playbackControls.onPause();
        } else if (state == 2) {
            playbackControls.onStop();
        }
    }

    @Override
    public void onPlayerEvent(int event) {
        if (event == 3) {
            timeShiftControls.resetProgress();
        }
    }

    @Override
    public void onHide() {
        // Removing the runnable drops every pending post of it before the controls and the loading
        // views are restored.
        uiHandler.removeCallbacks(showLoadingRunnable);

        timeShiftControls.restore();
        programGuide.restore();

        loadingSpinner.setVisibility(GONE);
        loadingText.setVisibility(GONE);
    }

    @Override
    public void onPlayerSwitched(int type) {
        if (type == 1) {
            timeShiftControls.resetProgress();
        }
    }

    @Override
    public void onControlChanged(ControlView control) {
        // Whichever control becomes active, the other two are reconfigured: playback turns off
        // shift seeking and guide time-shift, shift controls enable playback, and the guide
        // enables playback and shift seeking.
        if (control instanceof PlaybackControls) {
            timeShiftControls.setSeekable(false);
            programGuide.setTimeShiftEnabled(false);
        } else if (control instanceof TimeShiftControls) {
            playbackControls.setEnabled(true);
            programGuide.setTimeShiftEnabled(false);
        } else if (control instanceof ProgramGuide) {
            playbackControls.setEnabled(true);
            timeShiftControls.setSeekable(true);
        }
    }

    @Override
    public void reset() {
        // A reset is reported to the host as a replay stop, which hides the dialog.
        timeShiftListener.onReplayStop();
    }
}
