package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tv.overseas.hltv.common.event.ContentEntity;
import com.tv.overseas.hltv.widget.LiveSeekView;

import java.util.List;

/**
 * The time-shift seek bar over the programme that is showing, from its start to its end, with the
 * live edge at now. Moving it tells the view which programme the position falls in; letting go
 * seeks there, or back to live at the live edge.
 */
public class TimeShiftControls extends ControlView {
    public final LiveSeekView seekView;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public List<ContentEntity> programs;
    public ContentEntity program;
    public String channelId;
    public String date;

    public interface ProgramListener {
        void onProgram(ContentEntity program);
    }

    public TimeShiftControls(Context context, PlayerCallback callback, ViewGroup container) {
        super(context, callback, container);
        seekView = new LiveSeekView(context);
        seekView.setFocusable(true);
        reportFocus(seekView);
        container.addView(seekView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenScaler.getDefault().scaleHeight(120)));
        seekView.setOnSeekListener(new LiveSeekView.SeekListener() {
            @Override
            public void onSeekTo(long progress) {
                callback.seekTo(progress);
            }

            @Override
            public void onProgressChanged() {
                long position = seekView.progressToMillis(seekView.progress);
                ContentEntity at = programAt(position);
                if (at != null) {
                    callback.setProgramAt(at, position);
                }
            }

            @Override
            public void onEnterPressed() {
                callback.togglePause();
            }

            @Override
            public void onLiveEdgeReached() {
            }
        });
    }

    /**
     * Loads the guide of the day that holds streamStart and hands back, on the main thread, the
     * programme showing at streamStart (null when there is none). The seek bar then spans that
     * programme.
     */
    public void requestProgram(String channelId, boolean live, long now, long streamStart, ProgramListener listener) {
        this.channelId = channelId;
        this.date = DateUtils.format("yyyyMMdd", streamStart);
        EpgCache.getInstance().getOrRequestPrograms(channelId, date, (code, list) -> mainHandler.post(() -> {
            programs = list;
            program = programAt(streamStart);
            if (program != null) {
                seekView.setTimeline(program.getStartTime(), program.getEndTime(), now, streamStart);
                seekView.requestFocus();
            }
            listener.onProgram(program);
        }));
    }

    public final ContentEntity programAt(long time) {
        if (programs != null) {
            for (ContentEntity entity : programs) {
                if (time >= entity.getStartTime() && time < entity.getEndTime()) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * The guide moved delta days to date (yyyyMMdd): its programmes are loaded for the next seek.
     */
    public void setDate(String date, int delta) {
        this.date = date;
        EpgCache.getInstance().getOrRequestPrograms(channelId, date, (code, list) -> mainHandler.post(() -> programs = list));
    }

    /**
     * Puts the bar back at the position now playing.
     */
    public void resetProgress() {
        if (program != null) {
            long now = System.currentTimeMillis();
            seekView.setTimeline(program.getStartTime(), program.getEndTime(), now,
                    now - LivePresenter.getInstance().getPlayedTime());
        }
    }

    public void setSeekable(boolean seekable) {
        seekView.setEnabled(seekable);
    }

    /**
     * Drops a drag or key hold in progress.
     */
    public void release() {
        seekView.clearTouching();
        seekView.dragging = false;
    }
}
