/*
 * Parses a successful order response into a Product, stores it on the payment confirmation
 * fragment and has bindOrder show it in the views.
 */
package app.myapp3;

import app.model.Product;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginOrderResponseListener implements Response.Listener {
    public final PaymentConfirmationFragment fragment;

    public PluginOrderResponseListener(PaymentConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String output = (String) response;
        String TAG = PaymentConfirmationFragment.TAG;
        String.format("[%s][%s] %s", "view_plugin_order", "RESPONSE", output);
        try {
            JSONObject joResponse = new JSONObject(output);
            // When "success" is false or "data" is null, the response is ignored and the previous
            // order is kept. A missing "success" key throws JSONException, which is only printed.
            if (joResponse.getBoolean("success") && !joResponse.isNull("data")) {
                JSONObject joData = joResponse.getJSONObject("data");

                fragment.order = new Product(joData, 4);

                PaymentConfirmationFragment.bindOrder(fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
