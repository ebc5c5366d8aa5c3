package app.mylist3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

/**
 * Error callback for the province request. When the request fails it leaves the list unchanged
 * and shows the no-connection message.
 */
public class ViewProvinceErrorListener implements Response.ErrorListener {

    public final ProvinceListFragment fragment;

    public ViewProvinceErrorListener(ProvinceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String.format("[%s][%s] %s", "view_province", "ERROR", volleyError.getMessage());
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
}
