/*
 * Volley string request for saving a CTA icon that reads its headers and form fields from the
 * CtaButtonCreateDialog each time Volley asks for them, not when the request is built.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CtaCreateIconSaveRequest extends StringRequest {

    private final CtaButtonCreateDialog fragment;

    public CtaCreateIconSaveRequest(CtaButtonCreateDialog fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Token and language come from the dialog's session on every call, so a token changed
        // after construction is still sent.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // imageState is sent as its String.valueOf text, while label and description go under the
        // filename and cta_view_uid keys.
        params.put("type", String.valueOf(fragment.imageState));
        params.put("filename", fragment.label);
        params.put("cta_view_uid", fragment.description);
        return params;
    }
}
