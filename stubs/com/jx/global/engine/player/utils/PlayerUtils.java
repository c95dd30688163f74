// Stand-in for the maker's player engine (com.jx.global.engine.player), which no registry serves:
// PlayerUtils, the time label of the seek bar.
package com.jx.global.engine.player.utils;

import java.util.Locale;

public final class PlayerUtils {
    private PlayerUtils() {
    }

    /** Milliseconds as mm:ss, or hh:mm:ss from an hour on; e.g. 65000 is "01:05", 3725000 "01:02:05". */
    public static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
