/*
 * Handles a failed create request from Volley. When the error carries a body that parses as JSON
 * with a non-null "message", that text is shown as a long toast. In every case the save button is
 * turned back on afterwards.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's message for a failed create and enables the save button again.
 */
public class CreateMyAppErrorListener implements Response.ErrorListener {

    public final MyAppCreateFragment fragment;

    public CreateMyAppErrorListener(MyAppCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failure with no response or no body skips the parsing, and only the button is enabled
        // again.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorResponse = new String(error.networkResponse.data);
            try {
                JSONObject root = new JSONObject(errorResponse);
                // isNull is true both for a missing key and for a JSON null, so neither case shows
                // a toast.
                if (!root.isNull("message")) {
                    errorResponse = root.getString("message");
                    String.format("[%s][%s] %s", "create_my_app", "ERROR", errorResponse);
                    Toast.makeText(fragment.getContext(), errorResponse, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON only prints the stack trace, and execution still reaches
                // the line that enables the button.
                e.printStackTrace();
            }
        }
        // This sits outside the try/catch, so it runs whether or not a message was shown, and the
        // user can retry.
        fragment.views.saveButton.setEnabled(true);
    }
}
