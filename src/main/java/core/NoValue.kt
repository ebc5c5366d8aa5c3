/*
 * Singleton whose toString returns the same text as Unit.
 */
package core

object NoValue {
    override fun toString() = "kotlin.Unit"
}
