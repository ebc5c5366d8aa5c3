/*
 * Error callback for a segment update that re-enables the menu item first, then tries to parse the
 * error body as JSON to read its message field.
 */
package app.mycomponent;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSegmentErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public UpdateSegmentErrorListener(SegmentFormFragment segmentFormFragment, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The item is re-enabled before parsing so that a malformed body cannot leave it disabled.
        item.setEnabled(true);

        NetworkResponse response = error.networkResponse;
        // Timeouts and connection failures carry no network response, so nothing is parsed for
        // them.
        if (response != null && response.data != null) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String errorStr = new String(response.data);

            try {
                JSONObject errorObj = new JSONObject(errorStr);
                if (!errorObj.isNull("message")) {
                    String.format("[%s][%s] %s", "update_segment", "ERROR", errorObj.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
