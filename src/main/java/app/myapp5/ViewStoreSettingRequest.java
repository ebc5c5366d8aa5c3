/*
 * Store settings request whose only override is its headers: a JSON accept type, plus a bearer
 * token and the language, both read from the fragment's session when Volley asks for them.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ViewStoreSettingRequest extends StringRequest {

    private final MyAppStoreSettingFragment fragment;

    public ViewStoreSettingRequest(MyAppStoreSettingFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {

        // Preparing request header
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The fragment's session must be set before Volley builds the headers, since it is read
        // here rather than kept from the constructor.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }
}
