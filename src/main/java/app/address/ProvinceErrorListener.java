/*
 * Logs a failed province list request under the tag ProvinceErrorListener with the label
 * view_province, its message and stack trace, then toasts in the held AddressInputFragment's
 * context.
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
public class ProvinceErrorListener implements Response.ErrorListener {

    public final AddressInputFragment fragment;

    public ProvinceErrorListener(AddressInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ProvinceErrorListener", String.format("[%s][%s] %s", "view_province", "ERROR", error.getMessage()), error);
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }

}
