/*
 * Walks a throwable's cause chain to its last cause; a null argument throws
 * IllegalArgumentException through Checks.
 */
package app.util3;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class Throwables {

  /** Get a {@link Throwable}'s root cause. */
  public static Throwable rootCause(final Throwable throwable) {
    Checks.checkNotNull(throwable, "throwable cannot be null");
    Throwable rootCause = throwable;
    // The self-reference check ends the walk at a throwable whose cause is itself; for A caused by
    // B, the result is B.
    while (rootCause.getCause() != null && rootCause.getCause() != rootCause) {
      rootCause = rootCause.getCause();
    }
    return rootCause;
  }
}
