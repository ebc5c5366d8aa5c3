/*
 * Handles a failed guideline request by reading the HTTP error body, when one came back, as JSON
 * and taking its "message" field if it is present and not null. A body that is not valid JSON is
 * caught and its stack trace printed. The dashboard fragment passed in is not kept.
 */
package app.myapp3;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class GuidelineErrorListener implements Response.ErrorListener {
    public GuidelineErrorListener(MyAppDashboardFragment theFragment) { }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A timeout or connection failure gives Volley no networkResponse, so nothing is read in
        // that case.
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                try {
                    String responseBody = new String(error.networkResponse.data);
                    JSONObject responseObject = new JSONObject(responseBody);

                    if (!responseObject.isNull("message")) {
                        String errorMsg = responseObject.getString("message");
                        String requestType = "view_guideline";

                        String.format("[%s][%s] %s", requestType, "ERROR", errorMsg);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
