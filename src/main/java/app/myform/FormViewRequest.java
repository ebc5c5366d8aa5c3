/*
 * String request for MyAppFormFragment that only adds headers: JSON Accept, a bearer Authorization
 * from the session token, and Accept-Language. It sends no form parameters, and
 * DeleteClickListener uses it for the form DELETE, where the form id is in the URL.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class FormViewRequest extends StringRequest {

    public final MyAppFormFragment owner;

    public FormViewRequest(MyAppFormFragment owner, int method,
                             String url, Response.Listener listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the token and language are the session's values at
        // send time.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

}
