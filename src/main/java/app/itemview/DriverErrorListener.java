/*
 * Volley error callback for the courier-location request; it leaves the map, the fragment and its
 * driver data untouched.
 */
package app.itemview;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public   class DriverErrorListener implements Response.ErrorListener {

    public   DriverErrorListener(ItemViewCourierFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_driver", "ERROR", error.getMessage());
    }
}
