/*
 * Volley string request that posts a new courier price as form parameters. Token and language come
 * from the fragment's session and the list id from the fragment, read when Volley calls getParams
 * rather than at construction, so the fragment must have run onCreateView first; the greater-than
 * and price values are fixed at construction.
 */
package app.courier;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PriceCreateRequest extends StringRequest {
    public final PriceCreateFormFragment fragment;
    public final String greaterThan;
    public final String price;

    public PriceCreateRequest(PriceCreateFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String greaterThan, String price) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.greaterThan = greaterThan;
        this.price = price;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());
        params.put("list_unique_id", this.fragment.listId);
        params.put("greater_than", this.greaterThan);
        params.put("price", this.price);

        // return parameters
        return params;
    }
}
