/*
 * Builds a Volley string request for the label settings screen, with headers and form body both
 * read from the fragment's session and views. Volley calls getHeaders and getParams while sending,
 * so the token, language, checkbox state and label text are taken at that moment, not when the
 * request is constructed.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the label setting with JSON Accept, bearer token and language headers; the flag and the default label go in the body.
 */
public class UseLabelFlagRequest extends StringRequest {
    public final MyAppLabelFragment fragment;

    public UseLabelFlagRequest(MyAppLabelFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // String.format renders a null bearer token as the text "Bearer null" rather than failing.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The flag goes out as the text of one of two string resources, chosen by the checkbox
        // state, not as a Java boolean.
        params.put("use_label_flag", fragment.views.flagCheckBox.isChecked() ? fragment.getString(R.string.flag_true) : fragment.getString(R.string.flag_false));
        // The label text is sent exactly as typed, with no trimming, and an empty field sends an
        // empty value.
        params.put("label_default", fragment.views.defaultLabelInput.getText().toString());
        return params;
    }
}
