/*
 * Sends four form params, read from the owner's session and product when Volley builds the body.
 * Headers are left at StringRequest's defaults.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Product list request that sends the session token, language and both ids as form params.
 */
public class MyListDetailRequest extends StringRequest {

    /**
     * Read on every getParams call, not copied when the request is built.
     */
    private final MyListProductUpdateFragment owner;

    public MyListDetailRequest(MyListProductUpdateFragment fragment, int method, String url,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        owner = fragment;
    }


    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // Credentials travel in the form body under the keys token and hl.
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        // The product's ids must be set before the request is sent, since they are read only at
        // this point.
        params.put("component_unique_id", owner.product.componentUniqueId);
        params.put("unique_id", owner.product.uniqueId);
        return params;
    }
}
