/*
 * Builds a context as a chain that leans left, where each node adds one element to the context
 * before it. Lookup walks from the newest element to the oldest, and fold visits the oldest first.
 */
package coroutines

import coroutines.CoroutineContext.ContextKey
import coroutines.CoroutineContext.Element

/**
 * A context of two or more elements: the context on the left and the element added last.
 */
class CombinedContext(private val left: CoroutineContext, private val element: Element) : CoroutineContext {

    override fun <E : Element> get(key: ContextKey<E>): E? {
        var cur = this
        while (true) {
            // The newest element is checked first, so its key shadows the same key further left.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: ContextKey<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // Removing from a two-element context leaves only the remaining element, not a node
            // with an empty left.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }
}
