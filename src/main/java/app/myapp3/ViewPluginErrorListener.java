/*
 * Handles a failed plugin view load. When the error has a response body, it is parsed as JSON and
 * its message is shown in a long toast using the owner's context. No body, a null message or a
 * body that isn't JSON shows nothing; a parse error only prints the stack trace.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPluginErrorListener implements Response.ErrorListener {
    public final ShowPluginFragment owner;

    public ViewPluginErrorListener(ShowPluginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Errors without a response, such as a timeout, skip the toast entirely.
        if (response != null && response.data != null) {
            String json = new String(response.data);
            try {
                JSONObject obj = new JSONObject(json);
                if (!obj.isNull("message")) {
                    String err = obj.getString("message");
                    String.format("[%s][%s] %s", "view_show_plugin", "ERROR", err);
                    Toast.makeText(owner.getContext(), err, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
