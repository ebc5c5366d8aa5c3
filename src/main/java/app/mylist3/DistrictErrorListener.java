package app.mylist3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

/**
 * Handles a failed district request; it shows the no-connection message and changes no view or
 * fragment state.
 */
public class DistrictErrorListener implements Response.ErrorListener {

    public final DistrictFragment fragment;

    public DistrictErrorListener(DistrictFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_district", "ERROR", error.getMessage());
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
}
