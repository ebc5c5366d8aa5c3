/*
 * Error callback for the plugin check request. When the failed response carries a body, it parses
 * the body as JSON and shows its message field in a long toast.
 */
package app.checkout;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPluginErrorListener implements Response.ErrorListener {
    public final WebFragment owner;

    public CheckPluginErrorListener(WebFragment webFragment) {
        owner = webFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Timeouts and connection failures have no networkResponse, so they fall through with
        // nothing shown.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String response = new String(error.networkResponse.data);

            try {
                JSONObject jobj = new JSONObject(response);
                if (!jobj.isNull("message")) {
                    String message = jobj.getString("message");

                    String.format("[%s][%s] %s", "view_check_plugin", "ERROR", message);
                    // The fragment may have detached before the error arrives. getContext() is
                    // then null and the toast is skipped.
                    if (owner.getContext() != null) {
                        Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException je) {
                // A body that is not JSON is only printed; the user sees nothing.
                je.printStackTrace();
            }
        }
    }
}
