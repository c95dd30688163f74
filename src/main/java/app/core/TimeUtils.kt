package app.core

/**
 * Dates from epoch milliseconds in the device's time zone.
 */
object TimeUtils {
    fun formatDate(millis: Long): String = DateUtils.format("yyyy-MM-dd", millis)

    fun formatDateTime(millis: Long): String = DateUtils.format("yyyy-MM-dd HH:mm", millis)
}
