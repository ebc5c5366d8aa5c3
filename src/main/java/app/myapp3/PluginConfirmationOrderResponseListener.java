/*
 * Handles the JSON reply for a plugin order: on success with non-null data it builds a Product
 * from the data object, stores it as the fragment's order and asks the fragment to rebind its
 * views.
 */
package app.myapp3;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Product;

public class PluginConfirmationOrderResponseListener implements Response.Listener {
    public final PluginConfirmationFragment fragment;

    public PluginConfirmationOrderResponseListener(PluginConfirmationFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onResponse(Object response) {
        String results = (String) response;
        String.format("[%s][%s] %s", "view_plugin_order", "RESPONSE", results);
        try {
            //new order
            JSONObject jsonObject = new JSONObject(results);
            // A false success or a null data field leaves the current order and views unchanged.
            if (jsonObject.getBoolean("success")) {
                if (!jsonObject.isNull("data")) {
                    JSONObject orderJson = jsonObject.getJSONObject("data");
                    // The order must be assigned before bindViews, which reads it from the
                    // fragment.
                    fragment.order = new Product(orderJson, 4);
                    PluginConfirmationFragment.bindViews(fragment);
                }
            }
        } catch (JSONException e) {
            // A missing success field lands here too, with only the stack trace printed.
            e.printStackTrace();
        }
    }
}
