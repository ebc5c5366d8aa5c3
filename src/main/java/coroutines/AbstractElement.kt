/*
 * Makes an element act as a context holding only itself by forwarding fold, get, minusKey and plus
 * to ElementDefaults. Subclasses only need to supply the key.
 */
package coroutines

import coroutines.CoroutineContext.ContextKey
import coroutines.CoroutineContext.Element

/**
 * A base mix-in implementation of [Element].
 */

abstract class AbstractElement(override val key: ContextKey<*>) : Element {

    override fun <R> fold(initial: R, operation: (R, Element) -> R)= CoroutineContext.Element.ElementDefaults.fold(this, initial, operation)

    /**
     * Returns this element only when the given key equals its own key, otherwise null.
     */
    override operator fun <E : Element> get(key: ContextKey<E>): E? = CoroutineContext.Element.ElementDefaults.get(this, key)

    override fun minusKey(key: ContextKey<*>) = CoroutineContext.Element.ElementDefaults.minusKey(this, key)

    override fun plus(context: CoroutineContext) = CoroutineContext.Element.ElementDefaults.plus(this, context)
}
