package app.myapp3;

import com.android.volley.Response;
import android.util.Log;

import com.android.volley.VolleyError;

/**
 * Writes the error body to the log under MyAppPopupFragment's tag. The constructor ignores its
 * argument.
 */
public class ViewMyAppPopupErrorListener implements Response.ErrorListener {

    public ViewMyAppPopupErrorListener(final MyAppPopupFragment form) {

    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            final String response = new String(error.networkResponse.data);
            Log.i(MyAppPopupFragment.TAG, response);
        }
    }
}
