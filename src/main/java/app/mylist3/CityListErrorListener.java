package app.mylist3;

import com.android.volley.VolleyError;

import com.android.volley.Response;

/**
 * The fragment argument is not kept. A failed city request leaves the picker list unchanged.
 */
public class CityListErrorListener implements Response.ErrorListener {
    public CityListErrorListener(CityPickerFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_city", "ERROR",
                error.getMessage());
    }
}
