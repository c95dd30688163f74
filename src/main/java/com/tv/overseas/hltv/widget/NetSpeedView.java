/*
 * Displays download throughput as text. start posts a tick that samples the total received-byte
 * counter and the clock, turns the change since the last sample into bytes per second, and reposts
 * itself each second until stop removes it. The tick and start share the last sample and the
 * running flag on the view's message queue.
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.net.TrafficStats;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the device's download speed, measured each second from the received-bytes counter, while
 * started.
 */
public class NetSpeedView extends AppCompatTextView {
    private static final long INTERVAL_MS = 1000L;

    private long lastBytes;
    private long lastTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long bytes = TrafficStats.getTotalRxBytes();
            long now = System.currentTimeMillis();
            // A lastTime of 0 marks the first sample after start, which only primes the values; a
            // falling counter or a clock that has not advanced is skipped, avoiding negative
            // speeds or division by zero.
            if (lastTime > 0 && now > lastTime && bytes >= lastBytes) {
                setText(format((bytes - lastBytes) * 1000 / (now - lastTime)));
            }
            lastBytes = bytes;
            lastTime = now;
            postDelayed(this, INTERVAL_MS);
        }
    };

    public NetSpeedView(Context context) {
        this(context, null);
    }

    public NetSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static String format(long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024f * 1024f));
        }
        // Below 1 MiB/s, integer division shows 1,500 bytes/s as 1KB/s; 2,097,152 bytes/s takes
        // the branch above and shows 2.0MB/s.
        return (bytesPerSecond / 1024) + "KB/s";
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Cleared so the first tick after a restart does not measure across the time the view was
        // stopped.
        lastTime = 0;
        setText(format(0));
        post(tick);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }
}
