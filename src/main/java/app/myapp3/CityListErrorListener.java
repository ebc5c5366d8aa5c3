/*
 * Volley error listener for the city list load that shows nothing to the user. It takes the
 * broadcast fragment but stores no reference to it.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CityListErrorListener implements Response.ErrorListener {

    public CityListErrorListener(MyAppBroadcastFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message = String.format("[%s][%s] %s", "list_city", "ERROR", error.getMessage());
        if (error.networkResponse!=null && error.networkResponse.data!=null)
            new String(error.networkResponse.data);
    }
}
