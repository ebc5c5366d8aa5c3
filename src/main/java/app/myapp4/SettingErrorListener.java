/*
 * Runs when an onboard request fails; it reads the reply body only when the server sent one, and
 * leaves the fragment and its views untouched.
 */
package app.myapp4;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed onboard request; the screen keeps its state.
 */
public class SettingErrorListener implements Response.ErrorListener {
    public SettingErrorListener(OnboardFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // networkResponse is null when no HTTP reply came back, such as on a timeout.
        if (networkResponse != null && networkResponse.data != null) {
            String.format("[%s][%s] %s", OnboardFragment.TAG, "ERROR", new String(networkResponse.data));
        }
    }
}
