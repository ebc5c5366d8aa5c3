/*
 * Handles a failed plugin trial activation by reading the error response body as JSON and showing
 * its message field in a long toast.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class PluginActivateTrialErrorListener implements Response.ErrorListener {

    public final ShowPluginFragment fragment;

    public PluginActivateTrialErrorListener(ShowPluginFragment owner) {

        this.fragment = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // An error with no network response or an empty data field shows nothing to the user.
        if (networkResponse != null && networkResponse.data != null) {
            String json = new String(networkResponse.data);
            try {
                // A body that is not JSON throws here and is only printed.
                JSONObject result = new JSONObject(json);
                if (!result.isNull("message")) {
                    String message = result.getString("message");
                    String.format("[%s][%s] %s", "plugin_activate_trial", "ERROR", message);
                    // A missing or null message key also shows no toast.
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
