package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates in local time, and play positions as clock text.
 */
public class DateUtils {
    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * The moment millis (epoch milliseconds) in the given pattern.
     */
    public static String format(String pattern, long millis) {
        return getDateFormat(pattern).format(millis);
    }

    public static String formatMillis(String pattern, long millis) {
        return format(pattern, millis);
    }

    /**
     * A duration in milliseconds as "HH:mm:ss", or "mm:ss" under an hour.
     */
    public static String format(long durationMillis) {
        long seconds = Math.max(0, durationMillis / 1000);
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Epoch milliseconds of text read with pattern, or 0 when it can't be read.
     */
    public static long parseToMillis(String text, String pattern) {
        try {
            return getDateFormat(pattern).parse(text).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0L;
        }
    }

    /**
     * Epoch milliseconds of an HTTP Date header, or 0 when it is missing or can't be read.
     */
    public static long parseDate(String httpDate) {
        try {
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(httpDate).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0L;
        }
    }

    /**
     * Epoch milliseconds of the start (00:00) of the local day that holds millis.
     */
    public static long getDayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isToday(long millis) {
        return getDayStart(millis) == getDayStart(System.currentTimeMillis());
    }
}
