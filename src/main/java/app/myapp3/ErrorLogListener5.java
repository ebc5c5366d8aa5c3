package app.myapp3;

import com.android.volley.VolleyError;

import app.network.ApiResponse;
import app.network.NetworkResponse;

public class ErrorLogListener5 implements ApiResponse.ErrorListener {

    public ErrorLogListener5(CheckDialogFragment fragment) {
    }

    /**
     * Errors for this request produce no toast and no UI change.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.n;
        if (networkResponse != null && networkResponse.data != null) {
            new String(networkResponse.data);
        }
    }
}
