/*
 * Handles a failed fetch of a price region: when the error carries a body, it is decoded with the
 * platform's default charset, parsed as JSON and its message read. The form fields are left as
 * they were and no toast is shown.
 */
package app.courier;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRegionViewErrorListener implements Response.ErrorListener {
    public PriceRegionViewErrorListener(PriceRegionUpdateFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;

        // Null when Volley got no HTTP reply, as after a timeout or with no connection.
        if (response != null && response.data != null) {
            String data = new String(response.data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "view_price_region", "ERROR", message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
