/*
 * Volley string request for the place fragment that adds only JSON accept, bearer authorization
 * and language headers. Method, URL and listeners are whatever the caller supplies.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PlaceAuthHeadersRequest extends StringRequest {

    private final MyListPlaceFragment owner;

    public PlaceAuthHeadersRequest(MyListPlaceFragment fragment, int method, String url,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        owner = fragment;
    }


    @Override
    public Map<String, String> getHeaders() {

        // A fresh map is built on each call, so a token change in the session takes effect on the
        // next send.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
