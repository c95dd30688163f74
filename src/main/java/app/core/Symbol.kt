package app.core

/**
 * A named sentinel value (CoroutineSentinels, DispatchedKt): one shared instance, recognised by
 * reference, that prints as its name.
 */
internal class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = symbol
}
