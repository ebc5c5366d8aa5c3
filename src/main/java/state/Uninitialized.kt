package state

/**
 * Stands in the cache of a lazy value until its initializer has run.
 */
object Uninitialized {
    val VALUE: Any = Any()
}
