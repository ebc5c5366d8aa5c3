/*
 * A LazyValue holding an already-computed value; it is also Serializable.
 */
package core

import java.io.Serializable

class ConstantValue<out T>(override val value: T) : LazyValue<T>, Serializable {
    override fun toString(): String = value.toString()
}
