/*
 * Stacks two horizontal MenuColumns in a vertical layout: dates above, programmes below.
 * prepareShow fills the date rows, and focusing or clicking a date reports it through
 * onDateChanged. loadDates asks EpgCache for a channel's programmes on a date and shows the answer
 * on the main thread, but only if no newer request and no prepareHide came in between, which
 * requestSerial tracks. Clicking a programme reports it, and seeks to its start if it has begun.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tv.overseas.hltv.common.event.ContentEntity;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.entity.ProgramDate;

import java.util.List;

/**
 * The channel menu's guide: the last week's dates, and the programmes of the selected channel on
 * the focused date. Picking a programme that has begun plays it from its start.
 */
public class DateSelectorView {
    /**
     * Number of date rows; focus uses DAYS - 1, which is 6, the last row and so today.
     */
    public static final int DAYS = 7;
    public final ChannelsCallback callback;
    public final MenuColumn dates;
    public final MenuColumn programs;
    /**
     * The EPG reply is posted here, so the programme column is touched on the main thread whatever
     * thread the reply arrives on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each loadDates takes the next value and prepareHide also bumps it, so only the newest
     * request's reply is drawn.
     */
    private int requestSerial;

    public DateSelectorView(Context context, ChannelsCallback callback, FrameLayout container) {
        this.callback = callback;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        container.addView(column);
        FrameLayout dateBox = new FrameLayout(context);
        FrameLayout programBox = new FrameLayout(context);
        column.addView(dateBox);
        column.addView(programBox);
        dates = new MenuColumn(context, dateBox, LinearLayout.HORIZONTAL);
        programs = new MenuColumn(context, programBox, LinearLayout.HORIZONTAL);
    }

    /**
     * Today and the six days before it.
     */
    public void prepareShow() {
        dates.clear();
        long day = DateUtils.getDayStart(System.currentTimeMillis());
        for (int i = DAYS - 1; i >= 0; i--) {
            // Computed in long milliseconds, one day being 86,400,000. With i = 6 this is six days
            // before today's start, and with i = 0 it is today, so the rows run from oldest to
            // today.
            long time = day - i * 24L * 3600_000L;
            // The same day in three forms: weekday label, dashed date and compact date.
            ProgramDate date = new ProgramDate(DateUtils.format("EEE", time), DateUtils.format("yyyy-MM-dd", time),
                    DateUtils.format("yyyyMMdd", time));
            dates.addRow(date.getShowDateStr(), (v, hasFocus) -> {
                if (hasFocus) {
                    callback.onDateChanged(date);
                }
            }, v -> callback.onDateChanged(date));
        }
    }

    public void prepareHide() {
        // Invalidates any pending request, so a late reply cannot refill the column just cleared.
        requestSerial++;
        programs.clear();
    }

    public void focus() {
        dates.focus(DAYS - 1);
    }

    public void loadDates(NewLiveChannel.ChannelInfo channel, String date) {
        final int serial = ++requestSerial;
        EpgCache.getInstance().getOrRequestPrograms(channel.getChannelId(), date, (code, list) -> mainHandler.post(() -> {
            // If request A took serial 3 and request B then took 4, A's reply arriving late sees 3
            // ≠ 4 and is dropped.
            if (serial == requestSerial) {
                showPrograms(list);
            }
        }));
    }

    public final void showPrograms(List<ContentEntity> list) {
        programs.clear();
        // The column was cleared first, so a null list leaves it empty.
        if (list == null) {
            return;
        }
        for (ContentEntity program : list) {
            programs.addRow(program.getPlayTime() + " " + program.getTitle(), null, v -> {
                // The time is read at click time. A programme that has not started yet is still
                // reported, but there is no seek.
                long now = System.currentTimeMillis();
                callback.onContentSelected(program);
                if (program.getStartTime() <= now) {
                    LivePresenter.getInstance().seekTo(program.getStartTime());
                }
            });
        }
    }
}
