/*
 * Error callback for creating a custom component. The menu item is re-enabled first, whatever the
 * failure. Then the server body, when one exists, is parsed as JSON to pick out its "message".
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;
    public MenuErrorListener(MyComponentCustomCreateFormFragment createForm, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        menuItem.setEnabled(true);
        // the error body, when present, is a JSON object with an optional "message"
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The bytes are decoded with the platform default charset, and a body that is not a
            // JSON object throws and is only printed.
            final String errorMessage = new String(error.networkResponse.data);
            try {
                JSONObject json = new JSONObject(errorMessage);
                if (!json.isNull("message")) {
                    final String logMessage = json.getString("message");
                    String.format("[%s][%s] %s", "create_my_component_custom", "ERROR", logMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
