/*
 * Handles a failed save. If the server sent a body, it is parsed as JSON and its message field is
 * shown in a toast. In every case the check item is re-enabled so the user can retry.
 */
package app.courier;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRegionSaveErrorListener implements Response.ErrorListener {

    public final PriceRegionFormFragment fragment;
    public final MenuItem menuItem;

    public PriceRegionSaveErrorListener(PriceRegionFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // networkResponse is null for a timeout or lost connection, so no toast is shown in those
        // cases.
        if (response != null && response.data != null) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String responseBody = new String(response.data);
            try {
                JSONObject responseObject = new JSONObject(responseBody);
                // isNull is true for both a missing key and a JSON null, so a body without a
                // message shows nothing.
                if (!responseObject.isNull("message")) {
                    String message = responseObject.getString("message");
                    String.format("[%s][%s] %s", "save_price_region", "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON, such as an HTML error page, is printed here and
                // skipped, and the item is still re-enabled below.
                e.printStackTrace();
            }
        }
        // This sits outside the body check, so every kind of failure restores the item.
        menuItem.setEnabled(true);
    }

}
