/*
 * Handles a failed request in the CTA form. When the failure carries a response body, it parses
 * the body as JSON and reads its "message"; a parse failure prints a stack trace. The constructor
 * keeps no reference to the fragment, and the listener changes no UI.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSeqErrorListener implements Response.ErrorListener {

    public UpdateSeqErrorListener(CtaFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Failures with no server reply, such as timeouts or lost connections, reach Volley with a
        // null networkResponse and skip parsing.
        if (error.networkResponse != null && error.networkResponse.data != null) {

            // The body is decoded with the platform default charset, which is UTF-8 on Android.
            String strResponse = new String(error.networkResponse.data);

            try {
                JSONObject result = new JSONObject(strResponse);

                // A missing key and a JSON null are both treated as no message.
                if (!result.isNull("message")) {
                    String message = result.getString("message");
                    String logLine = String.format("[%s][%s] %s", "update_seq_cta", "ERROR", message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
