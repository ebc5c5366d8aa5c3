package coroutines

/**
 * A [CoroutineContext.ContextKey] for elements of type [E] that is derived from a base key of type [B].
 */
abstract class ElementKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.ContextKey<B>,
    val safeCast: (CoroutineContext.Element) -> E?
) : CoroutineContext.ContextKey<E> {
    // A chain of derived keys always resolves to the topmost base key
    val topKey: CoroutineContext.ContextKey<*> = when (baseKey) {
        is ElementKey<*, *> -> baseKey.topKey
        else -> baseKey
    }
}
