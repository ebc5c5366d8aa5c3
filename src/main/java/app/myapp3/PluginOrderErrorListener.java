/*
 * Shows the server's message from a failed plugin order as a long toast in
 * PluginConfirmationFragment. The error body is parsed as JSON, and a message field that is
 * present and not null becomes the toast text. A missing body, a body that is not JSON, or an
 * absent or null message shows nothing.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginOrderErrorListener implements Response.ErrorListener {

    public final PluginConfirmationFragment fragment;

    public PluginOrderErrorListener(PluginConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if(response != null && response.data != null) {
            // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
            // Android.
            String json = new String(response.data);
            try {
                JSONObject errorObject = new JSONObject(json);
                if(!errorObject.isNull("message")) {
                    String orderMessage = errorObject.getString("message");

                    // Log line is formatted but not written
                    String.format("[%s][%s] %s", "view_plugin_order", "ERROR", orderMessage);

                    Toast.makeText(fragment.getContext(), orderMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
