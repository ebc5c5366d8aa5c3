package app.address;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed request leaves the list empty and shows the user no message.
 */
public class CityErrorListener implements Response.ErrorListener {

    public CityErrorListener(CityFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_city", "ERROR", error.getMessage());
    }

}
