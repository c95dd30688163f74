/*
 * Formats a second count, clamped at zero, as zero-padded hours, minutes and seconds.
 */
package app.core;

import java.util.Locale;

/**
 * Seconds as "HH:mm:ss".
 */
public class TimeFormatter {
    public static String format(int seconds) {
        int s = Math.max(0, seconds);
        // Hours are not wrapped: 3725 gives 01:02:05, and 360000 gives 100:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
