/*
 * Volley string request that sends a variant's name, price and quantity as form parameters. It
 * also sends the user token, the language and the owning dialog's variantName as list_unique_id.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ParamsRequest extends StringRequest {

    public final String name;
    public final String price;
    public final String quantity;
    public final VariantDialog owner;

    public ParamsRequest(VariantDialog owner,
                  int method,
                  String url,
                  Response.Listener<String> responseListener,
                  Response.ErrorListener errorListener,
                  String name,
                  String price,
                  String quantity) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.progressHelper.getUserToken());
        params.put("hl", owner.progressHelper.getLanguage());
        params.put("list_unique_id", owner.variantName);
        params.put("name", name);
        params.put("price", price);
        params.put("quantity", quantity);
        return params;
    }
}
