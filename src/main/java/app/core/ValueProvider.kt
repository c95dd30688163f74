/*
 * Supplies a string value together with the target it belongs to.
 */
package app.core

interface ValueProvider {
    val target: ValueTarget

    fun getValue(): String
}
