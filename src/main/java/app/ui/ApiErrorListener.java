/*
 * Shows the server's error message when a Volley request from the icon recommendation sheet fails.
 * The response body is decoded with the platform default charset and parsed as JSON, and its
 * "message" field is shown in a long toast on the sheet's context.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiErrorListener implements Response.ErrorListener {
    public final IconRecommendationSheet fragment;

    public ApiErrorListener(IconRecommendationSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse errorResponse = error.networkResponse;
        // An error with no network response or no body, such as when no connection could be made,
        // shows nothing.
        if (errorResponse != null && errorResponse.data != null) {
            String json = new String(errorResponse.data);
            String action = "view_icon";
            String status = "ERROR";

            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing or JSON-null message also shows no toast.
                if (!jsonObject.isNull("message")) {
                    String errorMessage = jsonObject.getString("message");

                    // logging error & display
                    String logMessage = "[%s][%s] %s";
                    String.format(logMessage, action, status, errorMessage);
                    Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only printed, so the user sees nothing.
                e.printStackTrace();
            }
        }
    }
}
