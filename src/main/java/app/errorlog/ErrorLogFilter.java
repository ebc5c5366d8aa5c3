/*
 * Accepts a file name only when the whole name matches error_log_ followed by one or more digits
 * and then json, so a directory listing picks out stored error logs.
 */
package app.errorlog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ErrorLogFilter implements FilenameFilter {
    public static final ErrorLogFilter INSTANCE = new ErrorLogFilter();

    @Override
    public final boolean accept(final File file, final String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "name");

        // The pattern is rebuilt and compiled on every call; for example, error_log_42.json passes
        // and error_log_.json fails because at least one digit is required.
        String pattern = String.format("^%s[0-9]+.json$", Arrays.copyOf(new Object[]{"error_log_"}, 1));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "java.lang.String.format(format, *args)");
        Pattern compiledPattern = Pattern.compile(pattern);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compiledPattern, "compile(pattern)");
        Matcher matcher = compiledPattern.matcher(name);
        if (matcher.matches()) {
            return true;
        }

        return false;
    }
}
