/*
 * Handles the number lookup on the data-plan screen. On success with data, the response's header
 * becomes the fragment's selected product and its details become the product list. The list is
 * shown vertically before showProductImage updates the rest of the screen. A response without
 * success or data, or one that fails to parse, leaves the screen unchanged.
 */
package app.melsato;

import com.android.volley.Response;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.PaymentProduct;
import app.melsato.ui.ProductAdapter;

public class DataPlanCheckNumberResponseListener implements Response.Listener {
    public final PpobDataPlanFragment fragment;

    public DataPlanCheckNumberResponseListener(PpobDataPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String dataResponse = (String) response;
        String message = String.format("[%s][%s] %s", "view_check_number", "RESPONSE", dataResponse);

        try {
            JSONObject jsonObject = new JSONObject(dataResponse);
            boolean success = jsonObject.getBoolean("success");

            // isNull is true both when "data" is missing and when it is JSON null.
            if (success && !jsonObject.isNull("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Both header and details are read before any fragment field is assigned, so if
                // either is missing the exception leaves the earlier product and list in place.
                JSONObject headerObject = data.getJSONObject("header");
                JSONArray detailArray = data.getJSONArray("details");
                this.fragment.selectedProduct = new PaymentProduct(headerObject);
                this.fragment.products = PaymentProduct.parseList(detailArray);

                ProductAdapter productAdapter = new ProductAdapter(this.fragment.getContext(), this.fragment.products, this.fragment);
                this.fragment.binding.listView.setAdapter(productAdapter);

                // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items
                // unreversed.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.getContext(), 1, false);
                this.fragment.binding.listView.setLayoutManager(layoutManager);

                // Called last, so the selected product and adapter are already in place when the
                // image and visibility are updated.
                PpobDataPlanFragment.showProductImage(this.fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
