/*
 * A string request for the edit fragment's calls that sends an Accept header for JSON, a Bearer
 * token and the session language.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class FormRequest extends StringRequest {
    private final MyAppFormEditFragment fragment;

    public FormRequest(MyAppFormEditFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built afresh on each call from the session, so the token and language are read when
        // Volley sends the request, not when it is created.
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        headerParams.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headerParams.put("Accept-Language", fragment.session.getLanguage());
        return headerParams;
    }
}
