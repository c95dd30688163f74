/*
 * Builds its layout once in the constructor, an info line above a horizontally scrolling row, and
 * starts hidden. setProgramInfo updates the info line and then rebuilds the row for the day of
 * start. setPaused redraws the info line from the stored programStart and programEnd, so
 * setProgram must run first for real times to appear. timeShiftEnabled is applied to existing rows
 * by setTimeShiftEnabled and is also read when showPrograms creates new rows, so either order of
 * calls leaves the rows consistent.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralredor.player.R;
import com.tv.overseas.hltv.common.event.ContentEntity;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;

import java.util.List;

/**
 * The time-shift screen's programme guide: the programme showing, with its times and whether it is
 * paused, over the day's programmes that have begun; picking one plays it from its start.
 */
public class ProgramGuide extends ControlView {
    public final TextView infoText;
    public final LinearLayout programRow;
    /**
     * Kept so setPaused can redraw the info line without being given the times again; both stay 0
     * until setProgram runs.
     */
    public long programStart;
    public long programEnd;
    /**
     * Read only when setProgram builds the label, so a change shows up on the next setProgram
     * call.
     */
    public boolean paused;
    public boolean timeShiftEnabled = true;

    public ProgramGuide(Context context, PlayerCallback callback, ViewGroup container) {
        super(context, callback, container);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(40, 40, 40, 40);
        infoText = new TextView(context);
        infoText.setTextColor(Color.WHITE);
        infoText.setTextSize(22);
        column.addView(infoText);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        programRow = new LinearLayout(context);
        scroll.addView(programRow);
        column.addView(scroll);
        container.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        hide();
    }

    /**
     * The programme from start to end, playing from streamStart; live is not used.
     */
    public void setProgramInfo(boolean live, long start, long end, long streamStart) {
        setProgram(start, end, streamStart);
        showPrograms(start);
    }

    public void setProgram(long start, long end, long seekTime) {
        programStart = start;
        programEnd = end;
        // The label is the state prefix, the programme's start and end as HH:mm, then seekTime as
        // HH:mm:ss; for example, paused with 20:00, 21:00 and a seek of 20:15:30 gives 已暂停
        // 20:00-21:00  20:15:30.
        infoText.setText((paused ? "已暂停  " : "回看中  ") + DateUtils.format("HH:mm", start) + "-"
                + DateUtils.format("HH:mm", end) + "  " + DateUtils.format("HH:mm:ss", seekTime));
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // The position shown is the current clock minus getPlayedTime(), in ms; at 20:30:00 a
        // played time of 600000 shows 20:20:00.
        setProgram(programStart, programEnd, System.currentTimeMillis() - LivePresenter.getInstance().getPlayedTime());
    }

    public void setTimeShiftEnabled(boolean enabled) {
        timeShiftEnabled = enabled;
        // Only rows already in programRow are changed here; rows added later read timeShiftEnabled
        // themselves.
        for (int i = 0; i < programRow.getChildCount(); i++) {
            programRow.getChildAt(i).setFocusable(enabled);
        }
    }

    /**
     * The programmes of the day of time that have begun by now, from the guide cache.
     */
    public final void showPrograms(long time) {
        // Cleared first, so a missing channel or an uncached day leaves an empty row rather than
        // the previous programmes.
        programRow.removeAllViews();
        NewLiveChannel.ChannelInfo channel = LivePresenter.getInstance().getChannel();
        // The cache is keyed by channel id and by the day of time as yyyyMMdd; nothing is fetched
        // here, so a day that is not cached shows nothing.
        List<ContentEntity> programs = channel == null ? null
                : EpgCache.getInstance().getCachedPrograms(channel.getChannelId(), DateUtils.format("yyyyMMdd", time));
        if (programs == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (ContentEntity program : programs) {
            // The loop stops at the first programme starting after now, so this depends on the
            // cached list being in start-time order.
            if (program.getStartTime() > now) {
                break;
            }
            TextView item = new TextView(context);
            item.setText(program.getPlayTime() + " " + program.getTitle());
            item.setTextColor(Color.WHITE);
            item.setPadding(24, 12, 24, 12);
            item.setFocusable(timeShiftEnabled);
            item.setBackgroundResource(R.drawable.selector_focus_bg);
            // Each lambda captures its own loop variable, so every row reports the programme it
            // shows.
            item.setOnClickListener(v -> callback.onProgramSelected(program));
            reportFocus(item);
            programRow.addView(item);
        }
    }
}
