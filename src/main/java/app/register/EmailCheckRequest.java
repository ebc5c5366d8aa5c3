package app.register;

import java.util.HashMap;
import java.util.Map;

import form.FormParams;

/**
 * Sends the entered email for checking, with the session's bearer token and language as headers.
 */
public class EmailCheckRequest extends s2.l_2 {
    public final RegisterOneFragment fragment;

    public EmailCheckRequest(RegisterOneFragment fragment, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getAccessToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        // Only the email is sent. The password is not part of this request.
        FormParams.putText(fragment.views.emailInput, params, "email");

        return params;
    }
}
