package app.util3;

import app.settings.q_2;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class HintUtils {

  @ApiStatus.Internal
  public static q_2 createHint(final Object hint) {
    final q_2 sentryHint = new q_2();
    // isInstanceOf and isAllowed read the value back from this same key.
    sentryHint.a.put("sentry:typeCheckHint", hint);
    return sentryHint;
  }

  @ApiStatus.Internal
  public static boolean isInstanceOf(final q_2 hint, final Class<?> typeCheckHintType) {
    final Object typeCheckHint = hint.a.get("sentry:typeCheckHint");
    return typeCheckHintType.isInstance(typeCheckHint);
  }

  @ApiStatus.Internal
  public static boolean isAllowed(final q_2 hint) {
    // Allowed unless the value is an lh.b_2 that is not also an lh.a_2; a missing value is
    // allowed.
    return !(lh.b_2.class.isInstance(hint.a.get("sentry:typeCheckHint")))
        || lh.a_2.class.isInstance(hint.a.get("sentry:typeCheckHint"));
  }
}
