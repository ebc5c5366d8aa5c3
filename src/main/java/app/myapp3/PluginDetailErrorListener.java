/*
 * Shows the server's error message from a failed plugin detail request as a long toast. Only a
 * response whose body parses as JSON with a non-null message produces the toast. Errors without a
 * response, other bodies and parse errors show nothing.
 */
package app.myapp3;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginDetailErrorListener implements Response.ErrorListener {

    public final PluginDetailFragment owner;

    public PluginDetailErrorListener(@NonNull final PluginDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(@NonNull VolleyError error) {
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                // Decoded with the platform default charset, which on Android is UTF-8.
                final String errorMessage = new String(error.networkResponse.data);
                try {
                    final JSONObject json = new JSONObject(errorMessage);
                    if (!json.isNull("message")) {
                        final String message = json.getString("message");
                        String.format("[%s][%s] %s", "view_plugin_detail", "ERROR", message);
                        Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
