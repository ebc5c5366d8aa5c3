/*
 * Handles the Volley reply for the checkout plugin view. The string body is parsed as JSON, and
 * only when its success flag is true and data is present is a Product built from data and stored
 * on the fragment; the checkout is then bound, and after that payment methods are requested. Any
 * other reply, or a JSONException, leaves the fragment unchanged.
 */
package app.myapp3;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Product;

public class CheckoutPluginListener implements Response.Listener {
    public final MyAppPluginCheckoutFragment fragment;

    public CheckoutPluginListener(MyAppPluginCheckoutFragment f) {
        fragment = f;
    }

    @Override
    public void onResponse(Object r) {
        String response = (String) r;
        String.format("[%s][%s] %s", "view_checkout_plugin", "RESPONSE", response);

        try {
            JSONObject jsonObj = new JSONObject(response);
            boolean error = jsonObj.getBoolean("success");

            if (error) {
                // Handle the data fetch response
                JSONObject result = null;

                if (!jsonObj.isNull("data")) {
                    result = jsonObj.getJSONObject("data");
                    fragment.checkout = new Product(result, 3);

                    MyAppPluginCheckoutFragment.bindCheckout(fragment);

                    MyAppPluginCheckoutFragment.requestPaymentMethods(fragment);
                }
            }
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }
    }
}
