/*
 * Volley success callback for the insight view request. It parses the string body as JSON and,
 * when `success` is true and `data` is present, builds an `InsightReport`, stores it on the host
 * fragment and asks the fragment to bind it. Any other body leaves the host unchanged.
 */
package app.checkout;

import com.android.volley.Response;
import app.model.InsightReport;

import org.json.JSONException;
import org.json.JSONObject;

public class InsightResponseListener implements Response.Listener {

    public final InsightViewFragment host;

    public InsightResponseListener(InsightViewFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object response) {
        String responseLog = String.format("[%s][%s] %s",
                "view_tracking_insight", "RESPONSE", response);

        try {
            // The cast relies on this listener being paired with a string request. A body that is
            // not JSON, or one lacking the `success` key, throws `JSONException` and is caught
            // below.
            JSONObject jsonObject = new JSONObject((String)response);
            boolean success = jsonObject.getBoolean("success");

            // Save the data
            if (success && !jsonObject.isNull("data")) {
                // The report is stored on the host before the static bind call, which receives
                // only the host to work from.
                host.insight = new InsightReport(jsonObject.getJSONObject("data"), 0);

                // Bind the data
                InsightViewFragment.bindData(host);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
