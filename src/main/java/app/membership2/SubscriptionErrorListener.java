/*
 * Error callback for the view_subscription pricing load: it shows the message field of a JSON
 * error body as a long toast, using the context stored in SubscriptionFragment.onAttach.
 */
package app.membership2;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionErrorListener implements Response.ErrorListener {

    public final SubscriptionFragment fragment;

    public SubscriptionErrorListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Failures without a server reply, such as timeouts, show nothing; non-JSON bodies are
        // only logged.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String response = new String(error.networkResponse.data);
            final String requestType = "view_subscription";

            try {
                JSONObject json = new JSONObject(response);
                // A message key that is absent or JSON null is skipped.
                if (!json.isNull("message")) {
                    String message = json.getString("message");

                    String.format("[%s][%s] %s", requestType, "ERROR", message);

                    Toast.makeText(fragment.context, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
