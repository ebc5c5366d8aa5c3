/*
 * The toast text comes only from the "message" field of a JSON error body. Errors with no
 * response, no body, a non-JSON body, or a missing or null message show nothing.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Displays a toast message when a network error occurs.
 */
public class ViewSegmentErrorListener implements Response.ErrorListener {
    public final SegmentFormFragment fragment;

    public ViewSegmentErrorListener(SegmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The body bytes are decoded with the platform default charset.
            String json = new String(error.networkResponse.data);
            try {
                JSONObject jsonResponse = new JSONObject(json);
                if (!jsonResponse.isNull("message")) {
                    String message = jsonResponse.getString("message");
                    String.format("[%s][%s] %s", "view_segment", "ERROR", message);
                    // LENGTH_LONG gives the server message the longer toast duration.
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
