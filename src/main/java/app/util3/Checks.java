/*
 * Argument guard that returns a non-null value unchanged and throws IllegalArgumentException with
 * the given message for null.
 */
package app.util3;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class Checks {

  public static <T> T checkNotNull(final T argument, final String message) {
    if (argument == null) {
      throw new IllegalArgumentException(message);
    }
    return argument;
  }
}
