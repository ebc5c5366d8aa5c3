/*
 * Reports a failed icon-recommendation request from CtaButtonCreateDialog by showing the "message"
 * field of the server's error body as a long toast.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class IconRecommendationErrorListener implements Response.ErrorListener {

    public final CtaButtonCreateDialog owner;

    public IconRecommendationErrorListener(CtaButtonCreateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Errors without a response body, such as a timeout or no connection, leave
        // networkResponse null and show nothing.
        if (networkResponse != null && networkResponse.data != null) {
            // The bytes are decoded with the platform default charset.
            String s = new String(networkResponse.data);
            try {
                JSONObject resultObject = new JSONObject(s);
                // A body that isn't JSON, or that lacks "message", shows nothing.
                if (!resultObject.isNull("message")) {
                    s = resultObject.getString("message");
                    String.format("[%s][%s] %s", "view_icon_recommendation", "ERROR", s);
                    Toast.makeText(owner.getContext(), s, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
