package coroutines

/**
 * Marks coroutine context element that intercepts coroutine continuations.
 */

interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The key that defines *the* context interceptor.
     */
    object ContinuationInterceptorKey : CoroutineContext.ContextKey<ContinuationInterceptor>

    companion object {
        val ZERO = 0
    }

    /**
     * Returns the continuation to use in place of [continuation].
     */
    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>
    /**
     * Does nothing by default.
     */
    fun releaseInterceptedContinuation(continuation: Continuation<*>) {}
}
