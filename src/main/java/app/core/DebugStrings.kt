package app.core

/**
 * The class's simple name, as toString() methods print it.
 */
internal fun simpleClassName(value: Any): String = value.javaClass.simpleName

/**
 * The identity hash code in hex, to tell instances apart in toString() output.
 */
internal fun identityHex(value: Any): String = Integer.toHexString(System.identityHashCode(value))

/**
 * The same two strings under the names ScheduledTask uses.
 */
internal object DebugStrings {
    fun classSimpleName(value: Any): String = simpleClassName(value)

    fun hexAddress(value: Any): String = identityHex(value)
}

/**
 * The same two strings under the names JobHandler uses.
 */
internal object DebugNames {
    fun className(value: Any): String = simpleClassName(value)

    fun hexAddress(value: Any): String = identityHex(value)
}
