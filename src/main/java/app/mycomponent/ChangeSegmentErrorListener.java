/*
 * Handles a failed change_seq_segment request by reading the error body as JSON and formatting its
 * message field with a tag prefix; it touches no UI and keeps no state.
 */
package app.mycomponent;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class ChangeSegmentErrorListener implements Response.ErrorListener {
    /**
     * The fragment argument is accepted but not stored, so this listener holds no reference to the
     * editor.
     */
    @SuppressWarnings("unused")
    public ChangeSegmentErrorListener(MyComponentCustomEditorFragment fragment) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse  = error.networkResponse;
        // Volley leaves networkResponse null when no reply arrived, such as on a timeout or with
        // no connection, so those errors skip the parsing entirely.
        if (networkResponse != null && networkResponse.data != null) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String errorJson       = new String(networkResponse.data);

            try {
                JSONObject  errorObject = new JSONObject(errorJson);

                // isNull is true both for a missing key and for a JSON null, so getString is
                // reached only when a value exists.
                if (!errorObject.isNull("message")) {
                    String errorMessage = String.format("[%s][%s] %s", "change_seq_segment", "ERROR", errorObject.getString("message"));
                }
            } catch (JSONException e) {
                // A body that is not JSON, such as an HTML error page, ends here.
                e.printStackTrace();
            }
        }
    }
}
