/*
 * Shows the server's message as a long toast when loading the segment list for the custom editor
 * fails. Only a reply body that is JSON with a non-null "message" field reaches the user.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SegmentErrorListener implements Response.ErrorListener {

    public final MyComponentCustomEditorFragment fragment;

    public SegmentErrorListener(MyComponentCustomEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Timeouts and connection failures carry no networkResponse, so nothing is shown for them.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The bytes are decoded with the platform's default charset.
            final String body = new String(error.networkResponse.data);
            try {
                JSONObject jsonResponse = new JSONObject(body);
                // isNull is true both for a missing key and for a JSON null value.
                if (!jsonResponse.isNull("message")) {
                    String message = jsonResponse.getString("message");
                    String.format("[%s][%s] %s", "get_list_segment", "ERROR", message);

                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON, such as an HTML error page, only prints a stack trace.
                e.printStackTrace();
            }
        }
    }
}
