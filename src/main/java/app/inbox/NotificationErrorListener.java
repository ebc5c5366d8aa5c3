/*
 * Shows a failed Volley request's server message to the user. The error body is read as JSON, and
 * only a non-null "message" field becomes a long toast in the fragment's context. A missing body,
 * a body that is not JSON, or a null or absent message shows nothing.
 */
package app.inbox;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationErrorListener implements Response.ErrorListener {

    public final MainFragment fragment;

    public NotificationErrorListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Errors that carry no HTTP response or no body are skipped, so they show no toast.
        if (error.networkResponse != null && error.networkResponse.data != null)  {
            String response = new String(error.networkResponse.data);
            try {
                JSONObject jsonError = new JSONObject(response);
                if (!jsonError.isNull("message")) {
                    String errorMessage = jsonError.getString("message");
                    String.format("[%s][%s] %s", "load_notifications", "ERROR", errorMessage);
                    Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
