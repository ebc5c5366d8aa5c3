/*
 * Builds the authenticated form request that posts one invoice product line. Volley reads the
 * headers and body from the InvoiceProductFormFragment it holds. The bearer token and language
 * come from the fragment's session, and the header id, title, price and quantity come from its
 * inputs, all read at send time.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;

public class AddItemRequest extends StringRequest {
    public final InvoiceProductFormFragment fragment;

    public AddItemRequest(InvoiceProductFormFragment productFormFragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        fragment = productFormFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Volley calls this as the request goes out, so the token and language are whatever the
        // session holds at that moment.
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        headerParams.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headerParams.put("Accept-Language", fragment.session.getLanguage());
        return headerParams;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("header_uid", fragment.uniqueId);
        // Each text input is handed, with its form key and the params map, to CtaHelper.putText.
        CtaHelper.putText(fragment.binding.titleInput, params, "title");
        CtaHelper.putText(fragment.binding.priceInput, params, "price");
        CtaHelper.putText(fragment.binding.quantityInput, params, "quantity");
        return params;
    }
}
