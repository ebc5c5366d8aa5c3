/*
 * Volley string request that posts a service deletion as form parameters: session token and
 * language, the list id and the service's unique id. All four are read from the fragment when
 * Volley calls getParams, so they reflect the fragment's fields at send time, and the fragment
 * must have run onCreateView to set them.
 */
package app.courier;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request object used for services delete request
 */
public class ServiceDeleteRequest extends StringRequest {
    public final ServiceFormFragment fragment;

    public ServiceDeleteRequest(ServiceFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());
        params.put("list_unique_id", this.fragment.listId);
        params.put("unique_id", this.fragment.serviceId);

        // return parameters
        return params;
    }
}
