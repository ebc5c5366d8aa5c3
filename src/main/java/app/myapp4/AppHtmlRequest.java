/*
 * Builds headers and body from the owning fragment's state each time Volley asks for them. The
 * session supplies the token and language, and the views supply the switch and code text.
 * fragment.session and fragment.views must therefore be set before the request is queued, and a
 * save sends whatever the views hold at that moment.
 */
package app.myapp4;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads (GET) or saves (PUT) the HTML page of the driver or partner app. The body carries the
 * fragment's switch and code under its key prefix, e.g. "driver_app_html_flag".
 */
public class AppHtmlRequest extends StringRequest {
    public final MyAppDriverHtmlFragment fragment;

    public AppHtmlRequest(MyAppDriverHtmlFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The flag values come from string resources, not literals, so the server sees whatever
        // flag_true and flag_false contain.
        String flagTrue = fragment.getString(R.string.flag_true);
        String flagFalse = fragment.getString(R.string.flag_false);
        params.put(fragment.keyPrefix + "_app_html_flag", fragment.views.flagSwitch.isChecked() ? flagTrue : flagFalse);
        // Null text becomes an empty string, so the code key is always present in the body.
        params.put(fragment.keyPrefix + "_app_html_code", fragment.views.codeEditText.getText() == null ? "" : fragment.views.codeEditText.getText().toString());
        return params;
    }
}
