/*
 * Handles a failed component-change request by reading the server's error body as JSON. When the
 * body carries a non-null "message", that text is shown in a long Toast on the owning fragment's
 * context. A failure with no network response or no body is ignored, and a body that is not valid
 * JSON only has its stack trace printed.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class ChangeComponentErrorListener implements Response.ErrorListener {

    /**
     * Supplies the context for the error Toast.
     */
    public final SegmentFormFragment fragment;

    public ChangeComponentErrorListener(SegmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message;
        String logEntry;

        NetworkResponse response = error.networkResponse;

        if (response != null) {
            if (response.data != null) {
                // Bytes are decoded with the platform default charset before JSON parsing.
                message = new String(response.data);


                try {
                    JSONObject object = new JSONObject(message);

                    if (!object.isNull("message")) {
                        message = object.getString("message");

                        logEntry = String.format("[%s][%s] %s", "change_component", "ERROR", message);

                        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
