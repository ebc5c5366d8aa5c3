/*
 * Handles a failed city list request by formatting a log-style line and reading any error body,
 * leaving the fragment untouched. The cities field therefore stays null and the city picker is
 * never attached.
 */
package app.courier;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CityListErrorListener implements Response.ErrorListener {

    public CityListErrorListener(PriceRegionFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "list_city", "ERROR", error.getMessage());
        NetworkResponse response = error.networkResponse;
        // Volley sets networkResponse only when the server actually replied. A timeout or a lost
        // connection leaves it null.
        if (response != null && response.data != null) {
            // The response body is read but not used further
            new String(response.data);
        }
    }

}
