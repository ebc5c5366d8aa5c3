/*
 * Handles a failed industry category list request by showing the server's "message" field from the
 * error body as a long toast.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class IndustryCategoryErrorListener implements Response.ErrorListener {
    public final IndustryFragment owner;

    public IndustryCategoryErrorListener(IndustryFragment owner){
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        NetworkResponse response = e.networkResponse;
        // With no network response, as when no connection is made, nothing is shown.
        if (response != null) {
            byte[] data = response.data;
            if (data != null) {
                // The body is decoded with the platform default charset before JSON parsing.
                String body = new String(data);
                try {
                    JSONObject jsonResponse = new JSONObject(body);
                    // An absent or null message field leaves the user without a toast.
                    if (!jsonResponse.isNull("message")) {
                        String message = jsonResponse.getString("message");
                        String.format("[%s][%s] %s", "list_industry_category", "ERROR", message);

                        Toast.makeText(owner.getContext(),
                                message,
                                Toast.LENGTH_LONG)
                                .show();
                    }
                } catch (JSONException ex) {
                    // A body that isn't valid JSON is only logged.
                    ex.printStackTrace();
                }
            }
        }
    }
}
