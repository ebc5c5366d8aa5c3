/*
 * Volley string request that loads a component for the segment form fragment and sends only
 * headers. These are a JSON accept, plus a bearer token and a language read from the owner's
 * session. The method, URL and listeners come from the caller.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ViewComponentRequest extends StringRequest {

    public final ComponentSegmentFormFragment owner;

    public ViewComponentRequest(ComponentSegmentFormFragment owner,
                         int method,
                         String url,
                         Response.Listener<String> listener,
                         Response.ErrorListener errorListener
    ) {
        super(method, url, listener, errorListener);

        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call, so the current token and language are read from the
        // session whenever Volley asks for headers.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s",
                this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());

        return headers;
    }
}
