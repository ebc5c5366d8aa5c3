package app.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

/**
 * Error listener for a request of {@link MainAct}; the error body is read but not used.
 */
public class LoadCsErrorListener implements Response.ErrorListener {
    public LoadCsErrorListener(MainAct mainAct) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // Errors without a response or a body skip decoding. Decoding uses the platform default
        // charset.
        if (networkResponse != null && networkResponse.data != null) {
            new String(volleyError.networkResponse.data);
            int i = MainAct.LOG_TAG;
        }
    }
}
