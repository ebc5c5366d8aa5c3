package app.driver;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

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
            AppUtils.showVolleyError(fragment.getContext(), error, "view_app_driver_icon");
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        DriverFormFragment.fetchDriver(fragment);
    }
}
