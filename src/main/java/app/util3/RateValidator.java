/*
 * Checks that a rate lies in the closed range 0.0 to 1.0; NaN fails, and null returns acceptNull.
 */
package app.util3;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class RateValidator {
  public static boolean isValidRate(Double rate, boolean acceptNull) {
    if (rate == null) {
      return acceptNull;
    } else if (rate.isNaN() || rate > 1.0 || rate < 0.0) {
      return false;
    }
    return true;
  }
}
