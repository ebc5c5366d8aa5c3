/*
 * A Volley string request that the form editor uses to fetch a form. Each time Volley asks for
 * headers, it builds them fresh: JSON accept, a bearer authorization token and the language, all
 * taken from the fragment's session.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class FormLoadRequest extends StringRequest {
    /**
     * The fragment's session supplies the token and language. onCreateView creates the session
     * before it queues this request.
     */
    public final MyAppFormEditFragment fragment;

    public FormLoadRequest(MyAppFormEditFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());
        return params;
    }
}
