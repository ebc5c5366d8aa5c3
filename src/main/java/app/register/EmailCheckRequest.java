/*
 * Volley string request for the email check: it sends the session's bearer token and language as
 * headers, and the email field as its only form parameter.
 */
package app.register;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;

public class EmailCheckRequest extends StringRequest {
    public final RegisterOneFragment fragment;

    public EmailCheckRequest(RegisterOneFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Token and language are read from the fragment's session each time Volley asks for
        // headers, not when the request is built.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        // Volley form-encodes these params into the POST body; the email key is the only one sent.
        TextFieldHelper.putText(fragment.views.emailInput, params, "email");

        return params;
    }
}
