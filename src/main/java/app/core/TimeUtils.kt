package app.core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates from epoch milliseconds in the device's time zone.
 */
object TimeUtils {
    fun formatDate(millis: Long): String = format("yyyy-MM-dd", millis)

    fun formatDateTime(millis: Long): String = format("yyyy-MM-dd HH:mm", millis)

    private fun format(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
