/*
 * Handles a failed price-region delete: if the error carries a response body, it is parsed as JSON
 * and its message field read, and in every case the menu item passed in is re-enabled.
 */
package app.courier;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRegionDeleteErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public PriceRegionDeleteErrorListener(PriceRegionUpdateFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;

        // Errors such as timeouts or a missing connection carry no network response, so the body
        // is parsed only when one exists.
        if (response != null && response.data != null) {
            String data = new String(response.data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "delete_price_region", "ERROR", message);
                }
            } catch (JSONException e) {
                // A body that is not JSON only prints a stack trace; the item is still re-enabled
                // below.
                e.printStackTrace();
            }
        }

        menuItem.setEnabled(true);
    }
}
