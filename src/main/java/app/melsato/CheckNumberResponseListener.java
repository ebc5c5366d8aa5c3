/*
 * Handles the check-number response. On success with data, it sets the fragment's selected product
 * from the header and its product list from the details array. It then shows the list in a grid
 * using the fragment's column count and calls CheckNumberFragment.showDetail. A false success
 * shows the server's message as a toast, and an unparsable body shows a generic toast.
 */
package app.melsato;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.PaymentProduct;
import app.melsato.ui.ProductGridAdapter;

public class CheckNumberResponseListener implements Response.Listener {

    public final CheckNumberFragment fragment;

    public CheckNumberResponseListener(CheckNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;

        String.format("[%s][%s] %s", "view_check_number", "RESPONSE", body);

        try {
            JSONObject origResponse = new JSONObject(body);
            boolean success = origResponse.getBoolean("success");

            if (success) {

                // Success with null data changes nothing on screen and shows no toast.
                if (!origResponse.isNull("data")) {
                    JSONObject data = origResponse.getJSONObject("data");
                    JSONObject header = data.getJSONObject("header");
                    JSONArray details = data.getJSONArray("details");

                    this.fragment.selectedProduct = new PaymentProduct(header);
                    this.fragment.productList = PaymentProduct.parseList(details);

                    // A new adapter is built on every response, replacing any earlier list.
                    ProductGridAdapter adapter = new ProductGridAdapter(this.fragment.getContext(), this.fragment.productList, this.fragment);
                    this.fragment.binding.listView.setAdapter(adapter);

                    // column sets the span count, so a value of 3 lays the products out three per
                    // row.
                    GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.getContext(), this.fragment.column);
                    this.fragment.binding.listView.setLayoutManager(layoutManager);

                    // Called last, once the list and its layout manager are in place.
                    CheckNumberFragment.showDetail(this.fragment);
                }

            } else {
                // A missing message key throws and is caught below, where a general toast appears.
                String message = origResponse.getString("message");

                String.format("[%s][%s] %s", "view_check_number", "ERROR", message);

                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Covers malformed JSON and any missing key, such as success, data.header or details.
            e.printStackTrace();
            Toast.makeText(this.fragment.getContext(), "Invalid server response", Toast.LENGTH_LONG).show();
        }
    }
}
