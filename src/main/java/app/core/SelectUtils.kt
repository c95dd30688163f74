package app.core

/**
 * Picks one of two values by a flag, as the VIP page does for its pay mode.
 */
object SelectUtils {
    fun <T> select(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse
}
