package app.driver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * A failure shows the server's message, or the no-connection message when there is no reply, and
 * the driver is still fetched, so fillForm falls back to the offline vehicle types.
 */
public class DriverIconErrorListener implements Response.ErrorListener {
    public final DriverFormFragment fragment;

    public DriverIconErrorListener(DriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                final String errorString = new String(error.networkResponse.data);
            }
        }
        AppUtils.showVolleyErrorOrNoConnection(fragment.getContext(), error, "view_app_driver_icon");
        DriverFormFragment.fetchDriver(fragment);
    }
}
