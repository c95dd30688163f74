package app.core;

import java.util.Calendar;

/**
 * Dates and times of the programme guide: days are named yyyyMMdd, times are local.
 */
public class EpgDateUtils {
    public static String formatTime(long millis, String pattern) {
        return DateUtils.format(pattern, millis);
    }

    public static String currentDate() {
        return DateUtils.format("yyyyMMdd", System.currentTimeMillis());
    }

    public static long startOfDay(long millis) {
        return DateUtils.getDayStart(millis);
    }

    /**
     * The start of the next day, which is where the day's last programme ends.
     */
    public static long endOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(millis));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
