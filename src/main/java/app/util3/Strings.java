package app.util3;

import java.nio.charset.Charset;
import java.util.Locale;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class Strings {

  public static final Charset UTF8 =
      Charset.forName("UTF-8");

  public static String capitalize(String s) {
    if (s == null || s.isEmpty()) {
      return s;
    }
    // Locale.ROOT keeps case mapping independent of the device locale, e.g. "hELLO" becomes
    // "Hello".
    return s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1).toLowerCase(Locale.ROOT);
  }

  /**
   * Unwraps the string by removing the ending string and beginning string if string starts and ends
   * with provided ending/beginning string.
   */
  public static String unwrap(final String string, final String prefix) {
    if (string == null) return string;
    // The same string must mark both ends, e.g. unwrap("'abc'", "'") gives "abc".
    if (string.length() >= 2 * prefix.length()
        && string.startsWith(prefix) && string.endsWith(prefix)) {
      return string.substring(prefix.length(), string.length() - prefix.length());
    }
    return string;
  }
}
