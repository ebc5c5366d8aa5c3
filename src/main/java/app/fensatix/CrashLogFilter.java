/*
 * Accepts only whole file names made of crash_log_, shield_log_ or thread_check_log_, then digits,
 * then json; crash_log_12.json passes, crash_log_.json fails.
 */
package app.fensatix;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/** Accepts crash, shield and thread check log file names. */
public final class CrashLogFilter implements FilenameFilter {

  public static final CrashLogFilter INSTANCE = new CrashLogFilter();

  @Override
  public final boolean accept(File file, String name) {
    String format = String.format("^(%s|%s|%s)[0-9]+.json$",
      new Object[]{
        "crash_log_",
        "shield_log_",
        "thread_check_log_"
      });
    return Pattern.compile(format).matcher(name).matches();
  }
}
