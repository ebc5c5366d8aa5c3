package app.mylist3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the province request. It leaves the UI unchanged when the request fails.
 */
public class ViewProvinceErrorListener implements Response.ErrorListener {

    public ViewProvinceErrorListener(ProvinceListFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String tag = ProvinceListFragment.TAG;
        String.format("[%s][%s] %s", "view_province", "ERROR", volleyError.getMessage());
    }
}
