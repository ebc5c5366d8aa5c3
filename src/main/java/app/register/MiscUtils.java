/*
 * Small static helpers for joining strings, logging a warning, showing a date in a text field and
 * splitting a path.
 */
package app.register;

import android.util.Log;
import android.widget.EditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class MiscUtils {
    public static String concat(String prefix, Object num) {
        return prefix + num;
    }

    /**
     * Appends the three strings to the caller's builder, so earlier content stays in front and the
     * builder is left changed, then logs the whole text as a warning.
     */
    public static void appendAndLogWarning(StringBuilder builder, String old, String replaceWith, String replacement, String tag) {
        builder.append(old);
        builder.append(replaceWith);
        builder.append(replacement);
        Log.w(tag, builder.toString());
    }

    public static void setFormattedDate(Calendar calendar, SimpleDateFormat sdf, EditText editText) {
        String dateFormat = sdf.format(calendar.getTime());
        editText.setText(dateFormat);
    }

    /**
     * The regex argument is a regular expression, so splitting on a dot needs "\\.".
     */
    public static String[] splitPath(String path, String regex) {
        File file = new File(path);
        return path.split(regex);
    }
}
