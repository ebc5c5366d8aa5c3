package app.itemview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds one product to the cart by its viewUid. Token and language come from sessionManager when the request
 * is sent, not at construction.
 */
public class AddCartRequest extends StringRequest {
    public final ProductViewFragment fragment;

    public AddCartRequest(
            ProductViewFragment fragment, int method, String url,
            Response.Listener responseListener, Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("view_uid", fragment.product.viewUid);
        return params;
    }
}
