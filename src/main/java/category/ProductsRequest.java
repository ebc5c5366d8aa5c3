/*
 * Volley string request that sends the product-list parameters as a POST body, reading them from
 * the fragment at send time.
 */
package category;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import app.util2.ProductCategory;

public class ProductsRequest extends StringRequest {

    static final String TAG = "load_category_product";
    public final ProductFragment fragment;

    public ProductsRequest(final ProductFragment fragment,
                           final int method,
                           final String url,
                           final Response.Listener responseListener,
                           final Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        params.put("hl", fragment.localeHelper.getLanguage());
        params.put("currentPage", String.valueOf(fragment.page));
        params.put("categoryCode", String.valueOf(fragment.categoryCode));
        params.put("categoryId", String.valueOf(
                ProductCategory.values()[fragment.categoryIndex].categoryId));
        return params;
    }
}
