/*
 * Turns the detail response into PpobConfirmFragment's product. A successful reply with data
 * becomes a PaymentProduct and takes the fragment's code as codeValue. The product is then bound
 * to the layout, and PpobConfirmFragment.bindView updates the view.
 */
package app.melsato;

import com.android.volley.Response;

import app.billing.PaymentProduct;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailResponseListener implements Response.Listener<String> {
    public final PpobConfirmFragment fragment;

    public DetailResponseListener(PpobConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Build log message
        String logMessage = String.format("[%s][%s] %s", "view_data", "RESPONSE", response);

        try {
            // Extract json result
            JSONObject result = new JSONObject(response);
            // A false success or null data changes nothing and shows nothing; a missing key or
            // malformed JSON is only printed.
            if (result.getBoolean("success")) {
                // Get data
                if (!result.isNull("data")) {
                    JSONObject data = result.getJSONObject("data");
                    this.fragment.product = new PaymentProduct(data);
                    // Set before setData so the bound product already carries it.
                    this.fragment.product.codeValue = this.fragment.code;
                    this.fragment.binding.setData(this.fragment.product);

                    PpobConfirmFragment.bindView(this.fragment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
