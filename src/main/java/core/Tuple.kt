/*
 * Immutable serializable pair with value-based equality and hashing.
 */
package core

import java.io.Serializable

class Tuple<out A, out B>(val first: A, val second: B) : Serializable {
	override fun toString(): String {
		return "($first, $second)"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Tuple<*, *>) return false

		if (first != other.first) return false
		if (second != other.second) return false

		return true
	}

	override fun hashCode(): Int {
		// A null component hashes as 0; for hashes 1 and 2 the result is 31*1+2 = 33.
		var result = first?.hashCode() ?: 0
		result = 31 * result + (second?.hashCode() ?: 0)
		return result
	}
}
