/*
 * Builds the POST form for a variant request: the session token, language and product view id,
 * plus a "variant" field holding a JSON array with one object per product variant. Volley calls
 * getParams when it builds the body, so the values are read from the fragment at send time, not at
 * construction.
 */
package app.itemview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VariantParamsRequest extends StringRequest {
    public final ProductViewFragment fragment;

    public VariantParamsRequest(ProductViewFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("view_uid", fragment.product.viewUid);

        JSONArray priceParams = new JSONArray();
        try {
            // Each object pairs the variant's viewUid with its rank as "qty"; two variants with
            // ranks 1 and 3 give two objects with qty 1 and 3, and no variants give an empty array
            // "[]".
            for (int i = 0, length = fragment.product.productVariants.size(); i < length; i++) {
                JSONObject object = new JSONObject();
                object.put("variant_view_uid", fragment.product.productVariants.get(i).viewUid);
                object.put("qty", fragment.product.productVariants.get(i).rank);
                priceParams.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("variant", priceParams.toString());

        return params;
    }
}
