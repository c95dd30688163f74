package app.core

/**
 * Open base of TextUtils2, with the string helper CharSequenceKt calls.
 */
open class StringUtils4 {
    companion object {
        /** Index of the last character, -1 for an empty sequence. */
        @JvmStatic
        fun lastIndex(text: CharSequence): Int = text.length - 1
    }
}
