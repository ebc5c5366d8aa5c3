/*
 * Error listener for the plugin list request. When the failed response has a body, the body is
 * parsed as JSON and a tagged message is formatted from its "message" field. A body that is not
 * JSON only prints the parse exception. The fragment argument is not kept.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginListErrorListener implements Response.ErrorListener {
    public PluginListErrorListener(MyAppPluginFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorMsg = new String(error.networkResponse.data);
            try {
                JSONObject errorObj = new JSONObject(errorMsg);
                if (!errorObj.isNull("message")) {
                    String.format("[%s][%s] %s", "view_all_plugin", "ERROR", errorObj.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
