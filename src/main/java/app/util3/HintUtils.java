package app.util3;

import io.sentry.Hint;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class HintUtils {

  @ApiStatus.Internal
  public static Hint createHint(final Object hint) {
    final Hint sentryHint = new Hint();
    // isInstanceOf and isAllowed read the value back from this same key.
    sentryHint.set("sentry:typeCheckHint", hint);
    return sentryHint;
  }

  @ApiStatus.Internal
  public static boolean isInstanceOf(final Hint hint, final Class<?> typeCheckHintType) {
    final Object typeCheckHint = hint.get("sentry:typeCheckHint");
    return typeCheckHintType.isInstance(typeCheckHint);
  }

  @ApiStatus.Internal
  public static boolean isAllowed(final Hint hint) {
    // Allowed unless the value is a Cached that is not also an ApplyScopeData; a missing value is
    // allowed.
    return !(io.sentry.hints.Cached.class.isInstance(hint.get("sentry:typeCheckHint")))
        || io.sentry.hints.ApplyScopeData.class.isInstance(hint.get("sentry:typeCheckHint"));
  }
}
