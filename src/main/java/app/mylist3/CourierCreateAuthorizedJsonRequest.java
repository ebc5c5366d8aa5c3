/*
 * Volley string request whose getHeaders builds a new map on every call, reading the token and
 * language from the owner's formHelper at send time, not at construction.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds JSON, bearer-token and language headers from the courier form's session; Volley reads them
 * when the request is sent.
 */
public class CourierCreateAuthorizedJsonRequest extends StringRequest {
    public final CourierListFormFragment owner;

    public CourierCreateAuthorizedJsonRequest(CourierListFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // Unchecked cast of the raw listener; it must accept String, since StringRequest delivers
        // the response body as a String.
        super(method, url, (Response.Listener<String>) listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.formHelper.getBearerToken()));
        headers.put("Accept-Language", owner.formHelper.getLanguage());
        return headers;
    }
}
