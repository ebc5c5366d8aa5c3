/*
 * Volley string request that saves a variant for VariantUpdateDialog as form fields. It sends the
 * session's user token and language, the dialog's title and subtitle as the list and item ids, and
 * the name, price and quantity passed to the constructor.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ProductSaveRequest extends StringRequest {

    public final VariantUpdateDialog owner;
    public final String name;
    public final String price;
    public final String quantity;

    public ProductSaveRequest(VariantUpdateDialog owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String name, String price, String quantity) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Authentication travels in the form body as token, because getHeaders is not overridden
        // here.
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("list_unique_id", owner.title);
        params.put("unique_id", owner.subtitle);

        params.put("name", name);
        params.put("price", price);
        params.put("quantity", quantity);

        return params;
    }
}
