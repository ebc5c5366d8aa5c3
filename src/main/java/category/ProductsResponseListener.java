/*
 * Handles the product-list reply. On success it appends the items and then stores the server's
 * page counters. On success, server error and parse failure alike, it refreshes the reload and
 * loading views.
 */
package category;

import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsResponseListener implements Response.Listener {

    public final ProductFragment fragment;

    public ProductsResponseListener(final ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Object response) {

        final String jsonResponse = (String) response;
        final String logMessage = String.format("[%s][%s] %s",
                ProductsRequest.TAG, "RESPONSE", jsonResponse);

        try {
            final JSONObject json = new JSONObject(jsonResponse);
            // A missing or non-boolean error field throws JSONException and ends in the catch
            // below, as does a missing products object or item array.
            final boolean isError = json.getBoolean("error");

            if (!isError) {
                final JSONObject productsJsonObject = json.getJSONObject("products");
                final JSONArray jsonProducts = productsJsonObject.getJSONArray("item");
                ProductFragment.addProducts(fragment, jsonProducts);
                // The page counters are updated only after the products are added, and
                // updateLoadMoreVisibility comes last because it needs the new values.
                fragment.page = productsJsonObject.getInt("currentPage");
                fragment.totalPages = productsJsonObject.getInt("numPage");
                ProductFragment.updateLoadMoreVisibility(fragment);

            } else {
                final String errorMessage = json.getString("error_msg");
                final String logErrorMessage = String.format("[%s][%s] %s",
                        ProductsRequest.TAG, "ERROR", errorMessage);
                ProductFragment.updateLoadMoreVisibility(fragment);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            ProductFragment.updateLoadMoreVisibility(fragment);
        }
    }
}
