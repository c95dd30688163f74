package app.core

val marker: Marker = object : Marker {}

/**
 * Hands the initializer to the factory with the NONE mode.
 */
fun <A> lazy(initializer: NoArgFunction<out A>): LazyValue<A> {
   return LazyFactory.create(LazyMode.NONE, initializer)
}
