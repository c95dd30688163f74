package com.alravo.core.utils

/**
 * Engine log levels, from the most to the least verbose.
 */
enum class LogLevel {
    DEBUG, INFO, WARN, ERROR
}
