/*
 * Handles a failed map-component update. It shows the server's "message" field as a long toast
 * when the error body is JSON with a non-null message. In every case it then enables the menu
 * item.
 */
package app.mycomponent;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateComponentMapErrorListener implements Response.ErrorListener {
    public final MyComponentMapFormFragment fragment;
    public final MenuItem menuItem;

    public UpdateComponentMapErrorListener(MyComponentMapFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The body bytes are decoded with the platform default charset.
            String json = new String(error.networkResponse.data);
            try {
                JSONObject jsonResponse = new JSONObject(json);
                // A missing key and an explicit JSON null both skip the toast.
                if (!jsonResponse.isNull("message")) {
                    String message = jsonResponse.getString("message");
                    String.format("[%s][%s] %s", "update_my_component_map", "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Placed outside the body check and the try, so the item is enabled even when there is no
        // body or the JSON fails to parse.
        menuItem.setEnabled(true);
    }
}
