package app.mylist3;

import android.widget.Toast;

import com.android.volley.VolleyError;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

/**
 * A failed city request leaves the picker list unchanged and shows the no-connection message.
 */
public class CityListErrorListener implements Response.ErrorListener {
    public final CityPickerFragment fragment;

    public CityListErrorListener(CityPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_city", "ERROR",
                error.getMessage());
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
}
