/*
 * Shows an error message from a failed dashboard request. When the error has a response body that
 * parses as JSON with a non-null "message" field, that message is shown as a long toast in the
 * fragment's context.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailErrorListener implements Response.ErrorListener {
    public final MyAppDashboardFragment fragment;

    public AppDetailErrorListener(MyAppDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String TAG = MyAppDashboardFragment.TAG;
        NetworkResponse networkResponse = error.networkResponse;
        // Errors that have no network response or no body are ignored, and the user sees nothing.
        if (networkResponse != null && networkResponse.data != null) {
            String output = new String(networkResponse.data);
            try {
                JSONObject joResponse = new JSONObject(output);
                if (!joResponse.isNull("message")) {
                    String message = joResponse.getString("message");
                    String.format("[%s][%s] %s", "view_app", "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON only prints a stack trace, and no toast is shown.
                e.printStackTrace();
            }
        }
    }
}
