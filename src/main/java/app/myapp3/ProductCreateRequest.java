/*
 * Builds a Volley string request for the invoice product fragment. It sends a Bearer token and
 * language from the owner's sessionManager as headers, plus title, price and quantity form
 * parameters.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;

public class ProductCreateRequest extends StringRequest {
    public final InvoiceProductUpdateFragment owner;

    public ProductCreateRequest(InvoiceProductUpdateFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        owner = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("Accept", "application/json");
        hashMap.put("Authorization", String.format("Bearer %s", owner.sessionManager.getBearerToken()));
        hashMap.put("Accept-Language", owner.sessionManager.getLanguage());
        return hashMap;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        CtaHelper.putText(owner.views.productTitle, params, "title");
        CtaHelper.putText(owner.views.productPrice, params, "price");
        CtaHelper.putText(owner.views.productQuantity, params, "quantity");
        return params;
    }
}
