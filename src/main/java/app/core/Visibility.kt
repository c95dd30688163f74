/*
 * Lists four visibility levels: PUBLIC, PROTECTED, INTERNAL and PRIVATE.
 */
package app.core

internal enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
