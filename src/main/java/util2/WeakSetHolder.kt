/*
 * Holds a private set whose elements are kept weakly as WeakHashMap keys.
 */
package util2

import java.util.Collections
import java.util.WeakHashMap

object WeakSetHolder {

    private val set: MutableSet<Any> = Collections.newSetFromMap(
        WeakHashMap<Any, Boolean>()
    )

}
