package app.form;

import android.widget.TextView;

import java.util.Map;

/** Puts a form field's text into request parameters under the server's key. */
public final class TextFieldHelper {

    public static void putText(TextView field, Map<String, String> params, String key) {
        params.put(key, field.getText().toString());
    }
}
