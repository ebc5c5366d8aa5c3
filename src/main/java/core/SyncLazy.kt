/*
 * Computes a value once, on first read, and caches it in a volatile field. Reads check the cache
 * without locking and lock only while it is still unset. Serializing writes a ConstantValue in
 * place of this object.
 */
package core

import state.Uninitialized
import java.io.Serializable

class SyncLazy<out T>(private var initializer: (() -> T)?, monitor: Any? = null) : LazyValue<T>, Serializable {
    @Volatile
    private var cached: Any? = Uninitialized.VALUE
    // The instance itself is always used as the monitor; the monitor argument is ignored
    private val lock: Any = this

    override val value: T get() = cached.let {
        // Fast path: once set, the cache is returned without taking the lock.
        if (it !== Uninitialized.VALUE) it as T
        else synchronized(lock) {
            @Suppress("NAME_SHADOWING")
            cached.let {
                @Suppress("USELESS_CAST")
                if (it !== Uninitialized.VALUE) it as T
                else initializer!!().also {
                    cached = it
                    // Dropped after use; later reads see the cache first and never reach it.
                    initializer = null
                }
            }
        }
    }

    private fun writeReplace(): Any = ConstantValue(value)

    override fun toString(): String = if (cached !== Uninitialized.VALUE) "$value" else "Lazy value not initialized yet."
}
