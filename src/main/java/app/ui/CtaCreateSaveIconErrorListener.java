/*
 * Error listener for the CTA icon save that shows the server's "message" field as a long toast
 * over the CtaButtonCreateDialog.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CtaCreateSaveIconErrorListener implements Response.ErrorListener {

    private final CtaButtonCreateDialog fragment;

    public CtaCreateSaveIconErrorListener(CtaButtonCreateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Errors that carry no response or no body end here with no feedback.
        if (response != null && response.data != null) {
            String json = new String(response.data);
            try {
                JSONObject obj = new JSONObject(json);
                // A missing or JSON null message shows nothing, and a body that is not JSON only
                // prints a stack trace.
                if (!obj.isNull("message")) {
                    String message = obj.getString("message");
                    String.format("[%s][%s] %s", "save_icon_recommendation", "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
