package app.util3;

import app.settings.a0_2;
import app.settings.i2_2;

import org.jetbrains.annotations.ApiStatus;

/**
 * For internal usage only.
 */
@ApiStatus.Internal
public final class HintLogger {

  @ApiStatus.Internal
  public static void log(
      final Class<?> typeCheckHintType, final Object hint, final a0_2 logger) {
    // Logs at DEBUG; a null hint prints the word Hint in place of a class name.
    logger.a(
        i2_2.DEBUG,
        "%s is not %s",
        hint != null ? hint.getClass().getCanonicalName() : "Hint",
        typeCheckHintType.getCanonicalName());
  }
}
