/*
 * Volley string request for the guideline verify status call that adds JSON accept, bearer token
 * and language headers taken from the GuidelineDialogFragment's preferences. It overrides no
 * parameters, so only the caller's method and URL shape the rest of the request.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class GuidelineVerifyStatusRequest extends StringRequest {

    private final GuidelineDialogFragment fragment;

    public GuidelineVerifyStatusRequest(GuidelineDialogFragment fragment, int method, String url,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Read on each getHeaders call, so the values reflect the preferences at send time.
        headers.put("Authorization", String.format("Bearer %s", fragment.preferences.getBearerToken()));
        headers.put("Accept-Language", fragment.preferences.getLanguage());
        return headers;
    }
}
