/*
 * Handles a failed segment save. It first re-enables the menu item so the save can be retried. If
 * the server sent a body, it then parses the body as JSON and reads its "message".
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveSegmentErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public SaveSegmentErrorListener(ComponentSegmentFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The menu item is re-enabled before any parsing, so this happens even when there is no
        // body or the JSON is invalid.
        menuItem.setEnabled(true);


        if (error.networkResponse != null && error.networkResponse.data != null) {

            // The body is decoded with the platform default charset, which is UTF-8 on Android.
            String strResponse = new String(error.networkResponse.data);

            try {
                JSONObject result = new JSONObject(strResponse);

                // isNull is true both for a missing key and for an explicit JSON null.
                if (!result.isNull("message")) {
                    String message = result.getString("message");
                    String logLine = String.format("[%s][%s] %s", "save_segment", "ERROR", message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
