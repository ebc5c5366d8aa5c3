package app.mylist3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a failed district request; it changes no view or fragment state.
 */
public class DistrictErrorListener implements Response.ErrorListener {

    public DistrictErrorListener(DistrictFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String str = DistrictFragment.TAG;
        String.format("[%s][%s] %s", "view_district", "ERROR", error.getMessage());
    }
}
