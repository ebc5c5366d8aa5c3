/*
 * Volley error callback for the insight view request. It pulls the `message` field out of a JSON
 * error body and formats it into a tagged log line. Errors with no HTTP response, no body or a
 * body that is not JSON end the method with no effect.
 */
package app.checkout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class InsightErrorListener implements Response.ErrorListener {

    /**
     * The host argument is accepted but not kept, so this listener has no way to change the
     * fragment.
     */
    public InsightErrorListener(InsightViewFragment host) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley leaves `networkResponse` null when no HTTP response arrived, as with timeouts or
        // no connection, so both null checks must pass before parsing.
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.data != null) {
                // Decodes the raw bytes with the platform default charset.
                String bodyString = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(bodyString);

                    // The `isNull` check covers both a missing key and an explicit JSON null, so
                    // `getString` cannot throw here.
                    if (!jsonObject.isNull("message")) {
                        String errorLog = String.format("[%s][%s] %s",
                                "view_tracking_insight", "ERROR", jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
