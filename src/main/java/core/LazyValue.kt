package core

/**
 * A value that is computed once, on first read, and kept after that.
 */
interface LazyValue<out T> {
    val value: T
}
