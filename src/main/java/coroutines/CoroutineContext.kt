package coroutines

interface CoroutineContext {
    /**
     * Calls [operation] with the initial value and every element of this context, combines the result
     * by calling [operation] on each step, and returns the result.
     */
    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    abstract operator fun <E : Element> get(key: ContextKey<E>): E?
    abstract fun minusKey(key: ContextKey<*>): CoroutineContext

    /**
     * Returns a context containing elements from this context and elements from  other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    operator fun plus(context: CoroutineContext): CoroutineContext = if (context === EmptyCoroutineContext) this else context.fold(this) { acc, element ->
        val removed = acc.minusKey(element.key)
        // make sure interceptor is always last in the context (and thus takes priority)
        when {
            // Nothing else is left, so the element stands alone rather than being wrapped in a
            // CombinedContext.
            removed === EmptyCoroutineContext -> element
            else -> {
                val interceptor = removed[ContinuationInterceptor.ContinuationInterceptorKey]
                if (interceptor == null) CombinedContext(removed, element)
                else {
                    val left = removed.minusKey(ContinuationInterceptor.ContinuationInterceptorKey)
                    when {
                        // Only the interceptor remained, so the new element goes left of it.
                        left === EmptyCoroutineContext -> CombinedContext(element, interceptor)
                        else -> CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }
    }
    /**
     * Key for the elements of [CoroutineContext]. [E] is a type of element with this key.
     */
    interface ContextKey<E : Element>

    /**
     * An element of the [CoroutineContext]. An element of the coroutine context is a singleton context by itself.
     */
    interface Element : CoroutineContext {
        /**
         * A key of this coroutine context element.
         */
        val key: ContextKey<*>
        abstract override operator fun <E : Element> get(key: ContextKey<E>): E?

        /**
         * Default implementations of [Element] members
         */
        object ElementDefaults {
            // This cast is unchecked. It relies on a key only ever being used by elements of type
            // E.
            fun <E : Element> get(element: Element, key: ContextKey<E>): E? = if (element.key == key) element as E else null

            fun <R> fold(element: Element, initial: R, operation: (R, Element) -> R): R = operation(initial, element)

            // A single element has either exactly this key, leaving nothing, or none of it,
            // leaving itself.
            fun minusKey(element: Element, key: ContextKey<*>): CoroutineContext = if (element.key == key) EmptyCoroutineContext else element

            // Same merge as CoroutineContext.plus, with this element as the starting accumulator.
            fun plus(element: Element, context: CoroutineContext): CoroutineContext = if (context === EmptyCoroutineContext) element else context.fold<CoroutineContext>(element) { acc, element ->
                val removed = acc.minusKey(element.key)
                // make sure interceptor is always last in the context (and thus takes priority)
                when {
                    removed === EmptyCoroutineContext -> element
                    else -> {
                        val interceptor = removed[ContinuationInterceptor.ContinuationInterceptorKey]
                        if (interceptor == null) CombinedContext(removed, element)
                        else {
                            val left = removed.minusKey(ContinuationInterceptor.ContinuationInterceptorKey)
                            when {
                                left === EmptyCoroutineContext -> CombinedContext(element, interceptor)
                                else -> CombinedContext(CombinedContext(left, element), interceptor)
                            }
                        }
                    }
                }
            }
        }
    }
}
