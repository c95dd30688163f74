/*
 * A continuation base that keeps a coroutine context and caches its intercepted form.
 * intercepted() asks the context's ContinuationInterceptor once and stores the answer, falling
 * back to itself. releaseIntercepted() hands that continuation back and stores
 * CompletedContinuation in the cache.
 */
package app.core

public abstract class ContinuationImpl(
   completion: Continuation<Any?>?,
   private val _context: CoroutineContext?
) : ContinuationBase(completion) {
   
   @Transient private var intercepted: Continuation<Any?>? = null
   public override val context: CoroutineContext
      get() = _context!!
   
   public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)
   
   public fun intercepted(): Continuation<Any?> {
      var intercepted = intercepted
      if (intercepted == null) {
         intercepted = context[ContinuationInterceptor]?.interceptContinuation(this) ?: this
         this.intercepted = intercepted
      }
      return intercepted
   }
   
   protected override fun releaseIntercepted() {
      val intercepted = intercepted
      // When no interceptor wrapped it, the cache holds this object and there is nothing to
      // release.
      if (intercepted != null && intercepted !== this) {
         context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
      }
      
      // After release, intercepted() returns this marker and does not ask the interceptor again.
      this.intercepted = CompletedContinuation
   }
}
