/*
 * Handles a failed segment delete by reading the error body, if there is one, as JSON and pulling
 * out its "message" field.
 */
package app.mycomponent;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SegmentDeleteErrorListener implements Response.ErrorListener {

    public SegmentDeleteErrorListener(MyComponentCustomEditorFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Failures with no HTTP response, such as timeouts or lost connectivity, leave
        // networkResponse null and are skipped.
        if ((networkResponse != null) && (networkResponse.data != null)) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String errorResponse = new String(networkResponse.data);
            try {
                JSONObject object = new JSONObject(errorResponse);
                // isNull covers both a missing key and a JSON null, so getString cannot throw for
                // this field.
                if (!object.isNull("message")) {
                    String message = object.getString("message");
                    String.format(
                            "[%s][%s] %s",
                            "delete_segment",
                            "ERROR",
                            message);
                }
            } catch (JSONException e) {
                // A body that is not JSON, such as an HTML error page, ends up here.
                e.printStackTrace();
            }
        }
    }

}
