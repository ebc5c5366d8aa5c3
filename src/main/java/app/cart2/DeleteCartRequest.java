/*
 * Volley string request that removes one cart entry, sending the user token, the language and the
 * entry's unique id as form parameters.
 */
package app.cart2;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DeleteCartRequest extends StringRequest {
    public final CartItemAdapter adapter;
    public final String uniqueId;

    public DeleteCartRequest(CartItemAdapter adapter, int method, String url, Response.Listener
            listener, Response.ErrorListener errorListener, String uniqueId) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.uniqueId = uniqueId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", adapter.session.getUserToken());
        params.put("hl", adapter.session.getLanguage());
        params.put("unique_id", uniqueId);
        return params;
    }
}
