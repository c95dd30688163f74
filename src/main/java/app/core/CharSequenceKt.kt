/*
 * Returns the character at index, or null when index falls outside 0..StringUtils4.lastIndex.
 */
package app.core

internal fun CharSequence.getOrNull(index: Int): Char? = if (index in 0..StringUtils4.lastIndex(this)) get(index) else null
