/*
 * Acts as the context with no elements: lookups return null, folds return the initial value, plus
 * returns the other context and minusKey returns itself.
 */
package coroutines

import java.io.Serializable

/**
 * An empty coroutine context.
 */

object EmptyCoroutineContext : CoroutineContext, Serializable {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.ContextKey<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun minusKey(key: CoroutineContext.ContextKey<*>): CoroutineContext = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"

    /**
     * Returns the singleton so that a deserialized copy still passes the identity checks against
     * EmptyCoroutineContext used by plus.
     */
    private fun readResolve(): Any = EmptyCoroutineContext
}
