/*
 * Computes a value on first read and caches it without locking. Each racing caller may run the
 * initializer, and a compare-and-set on the volatile field decides whose result sticks.
 */
package app.core

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class AtomicLazyValue<out T>(initializer: NoArgFunction<out T>) : LazyValue<T>, Serializable {
   @Volatile
   private var initializer: NoArgFunction<out T>? = initializer
   @Volatile
   private var b: Any? = UNINITIALIZED_VALUE
   private val lock: Any = UNINITIALIZED_VALUE

   val isInitialized: Boolean
      get() = b !== UNINITIALIZED_VALUE

   override val value: T
      get() {
         val currentValue = b
         if (currentValue !== UNINITIALIZED_VALUE) return currentValue as T

         // only the first computed value is published; other callers read it back
         val initializerValue = initializer
         if (initializerValue != null) {
            val newValue = initializerValue()
            if (VALUE_UPDATER.compareAndSet(this, UNINITIALIZED_VALUE, newValue)) {
               // The winner drops the initializer so it can be collected. A racing reader that
               // then sees null skips straight to reading the published field.
               initializer = null
               return newValue
            }
         }
         return b as T
      }

   override fun toString(): String {
      return if (isInitialized) value.toString() else "Lazy value not initialized yet."
   }


   companion object {
      private val VALUE_UPDATER: AtomicReferenceFieldUpdater<AtomicLazyValue<*>, Any?> =
         AtomicReferenceFieldUpdater.newUpdater(AtomicLazyValue::class.java, Any::class.java, "b")
   }
}
