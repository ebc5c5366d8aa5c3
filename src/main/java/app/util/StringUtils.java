package app.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

public final class StringUtils {

    public static String concat(String first, String middle, String last) {
        return first + middle + last;
    }

    public static String concatWith(String first, String middle, String last) {
        return first + middle + last;
    }

    public static String appendExtension(String first, String middle, String last) {
        return first + middle + last;
    }

    public static String join(String first, String middle, String last) {
        return first + middle + last;
    }

    public static String appendWithSeparator(String first, String middle, String last) {
        return first + middle + last;
    }

    /** Shows text in view and starts a builder with base, for the caller to append the rest of a URL. */
    public static StringBuilder setTextAndStartUrl(TextView view, String text, String base) {
        view.setText(text);
        return new StringBuilder(base);
    }

    /** Shows text in view and starts a builder with base, for the caller to append the rest of a URL. */
    public static StringBuilder setTextAndStartBuilder(TextView view, String text, String base) {
        view.setText(text);
        return new StringBuilder(base);
    }

    /** Shows text in view and starts a builder with base, for the caller to append the rest of a URL. */
    public static StringBuilder setTextAndCreateBuilder(TextView view, String text, String base) {
        view.setText(text);
        return new StringBuilder(base);
    }

    /** Shows text in view and starts a builder with base, for the caller to append the rest of a URL. */
    public static StringBuilder setTextAndBuilder(TextView view, String text, String base) {
        view.setText(text);
        return new StringBuilder(base);
    }

    /** Shows text in view and starts a builder with base, for the caller to append the rest of a URL. */
    public static StringBuilder setTextAndBuild(TextView view, String text, String base) {
        view.setText(text);
        return new StringBuilder(base);
    }

    /** Shows text in view and starts a builder with base, for the caller to append the rest of a URL. */
    public static StringBuilder buildUrl(TextView view, String text, String base) {
        view.setText(text);
        return new StringBuilder(base);
    }

    /** Shows text in view and starts a builder with base, for the caller to append the rest of a URL. */
    public static StringBuilder createUrl(TextView view, String text, String base) {
        view.setText(text);
        return new StringBuilder(base);
    }

    /** Shows text in view and starts a builder with base, for the caller to append the rest of a URL. */
    public static StringBuilder buildIconUrl(TextView view, String text, String base) {
        view.setText(text);
        return new StringBuilder(base);
    }

    /** Shows the text of resId, read from the given resources context, as a toast in context. */
    public static void showToast(Context context, int resId, Context resources, int duration) {
        Toast.makeText(context, resources.getString(resId), duration).show();
    }

    /** Shows the text of resId, read from the given resources context, as a toast in context. */
    public static void showMessage(Context context, int resId, Context resources, int duration) {
        Toast.makeText(context, resources.getString(resId), duration).show();
    }

    public static String[] split(String text, String separator) {
        return text.split(Pattern.quote(separator));
    }

    public static String[] splitPath(String text, String separator) {
        return text.split(Pattern.quote(separator));
    }
}
