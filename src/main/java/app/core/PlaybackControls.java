/*
 * Puts a row with a focusable pause/play button and a time label at the container's bottom-left.
 * The button text follows the play state. Clicks go to the callback's togglePause, and
 * setTimeRange switches the label between live and the replay time.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralredor.player.R;

/**
 * The time-shift screen's play/pause button and the time the stream is showing.
 */
public class PlaybackControls extends ControlView {
    public final TextView pauseButton;
    public final TextView timeText;

    public PlaybackControls(Context context, PlayerCallback callback, ViewGroup container) {
        super(context, callback, container);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        pauseButton = new TextView(context);
        pauseButton.setTextColor(Color.WHITE);
        pauseButton.setTextSize(20);
        pauseButton.setPadding(24, 8, 24, 8);
        pauseButton.setFocusable(true);
        pauseButton.setBackgroundResource(R.drawable.selector_focus_bg);
        pauseButton.setOnClickListener(v -> callback.togglePause());
        reportFocus(pauseButton);
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        timeText.setTextSize(18);
        timeText.setPadding(24, 8, 24, 8);
        row.addView(pauseButton);
        row.addView(timeText);
        container.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
        // Starts in the playing state, so the button first offers to pause.
        onPlay();
    }

    /**
     * Shows where the stream is: at streamStart, behind now; live when the two meet.
     */
    public void setTimeRange(boolean live, long now, long streamStart) {
        // A start at or after now also counts as live; for example, a start of 10:00:05 with now
        // at 10:00:00 shows live. Otherwise the label shows the start time.
        timeText.setText(live || streamStart >= now ? "直播" : "回看 " + DateUtils.format("HH:mm:ss", streamStart));
    }

    public void onPlay() {
        pauseButton.setText("暂停");
    }

    public void onPause() {
        pauseButton.setText("播放");
    }

    /**
     * Stopping shows the same play label as pausing, so the button offers to play again.
     */
    public void onStop() {
        pauseButton.setText("播放");
    }

    /**
     * Only the button is disabled; setTimeRange still updates the label.
     */
    public void setEnabled(boolean enabled) {
        pauseButton.setEnabled(enabled);
    }
}
