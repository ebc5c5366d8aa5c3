/*
 * Serializable generic holder with a nested Failure wrapping a Throwable; errorOf returns the
 * wrapped exception for a Failure and null for any other object.
 */
package core

import app.util.UrlBuilder
import java.io.Serializable

class Outcome<out T> : Serializable {
	class Failure(val exception: Throwable) : Serializable {
		override fun equals(other: Any?) = other is Failure && exception == other.exception

		override fun hashCode() = exception.hashCode()

		/**
		 * Prints as "Failure(" plus the exception's text plus ")".
		 */
		override fun toString() = UrlBuilder
				.start("Failure(").append(exception).append(')')
				.toString()
	}

	companion object {
		@JvmStatic
		fun errorOf(o: Any?): Throwable? = if (o is Failure) o.exception else null
	}
}
