package app.core

/**
 * The class's simple name, as toString() methods print it.
 */
internal fun simpleClassName(value: Any): String = value.javaClass.simpleName

/**
 * The identity hash code in hex, to tell instances apart in toString() output.
 */
internal fun identityHex(value: Any): String = Integer.toHexString(System.identityHashCode(value))
