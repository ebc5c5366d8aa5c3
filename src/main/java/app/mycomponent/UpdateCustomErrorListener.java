/*
 * Handles a failed custom form update. It re-enables the save menu item first, then, if the error
 * carries a response body, parses it as JSON and reads "message". The fragment passed to the
 * constructor is not kept.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCustomErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public UpdateCustomErrorListener(MyComponentCustomFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Re-enabled before any parsing, so a missing or malformed body still leaves the item
        // usable.
        menuItem.setEnabled(true);

        if (error.networkResponse != null && error.networkResponse.data != null) {
            String json = new String(error.networkResponse.data);

            // The log line is formatted but not written.

            try {
                JSONObject jsonObject = new JSONObject(json);

                if (!jsonObject.isNull("message")) {
                    String errorMsg = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "update_my_component_custom", "ERROR", errorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
