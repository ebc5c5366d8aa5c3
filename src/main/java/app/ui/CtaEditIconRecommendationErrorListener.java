/*
 * Volley error callback for the icon recommendation request of CtaButtonFormDialog; it shows the
 * server's message as a long toast when the error body is JSON with a non-null message.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CtaEditIconRecommendationErrorListener implements Response.ErrorListener {
    public final CtaButtonFormDialog owner;

    public CtaEditIconRecommendationErrorListener(CtaButtonFormDialog owner) {
       this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse response = volleyError.networkResponse;
        // Failures with no HTTP response, such as timeouts or no connection, carry no
        // networkResponse and produce no toast.
        if (response != null && response.data != null) {
            String jsonError = new String(response.data);

            try {
                JSONObject responseObject = new JSONObject(jsonError);
                // isNull is true both for a missing key and for a JSON null, so either case shows
                // nothing.
                if (!responseObject.isNull("message")) {
                    String errorMessage = responseObject.getString("message");

                    String logText = "[%s][%s] %s";
                    String requestName = "view_icon_recommendation";
                    String tagName = "ERROR";
                    String.format(logText, requestName, tagName, errorMessage);
                    Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_LONG)
                         .show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
