/*
 * Logs at debug level through the given Sentry logger that a hint is not of the expected type.
 */
package app.util3;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import org.jetbrains.annotations.ApiStatus;

/**
 * For internal usage only.
 */
@ApiStatus.Internal
public final class HintLogger {

  @ApiStatus.Internal
  public static void log(
      final Class<?> typeCheckHintType, final Object hint, final ILogger logger) {
    // The hint's class name is used, or the word Hint when it is null, e.g. "Hint is not
    // java.lang.String".
    logger.log(
        SentryLevel.DEBUG,
        "%s is not %s",
        hint != null ? hint.getClass().getCanonicalName() : "Hint",
        typeCheckHintType.getCanonicalName());
  }
}
