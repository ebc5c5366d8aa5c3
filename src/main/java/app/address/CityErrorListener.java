/*
 * Logs a failed city list request under the tag view_city, with its message and stack trace, and
 * uses the held CityFragment's context for the toast.
 */
package app.address;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

/**
 * A failed request leaves the list empty and shows the no-connection message.
 */
public class CityErrorListener implements Response.ErrorListener {

    public final CityFragment fragment;

    public CityErrorListener(CityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("view_city", String.format("[%s][%s] %s", "view_city", "ERROR", error.getMessage()), error);
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }

}
