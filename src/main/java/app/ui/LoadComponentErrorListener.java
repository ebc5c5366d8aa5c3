/*
 * Handles a failed component-list load for SelectMyMenuFragment. The error body is parsed as JSON,
 * and a log line is formatted from its message field when one is present.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadComponentErrorListener implements Response.ErrorListener {

    public LoadComponentErrorListener(SelectMyMenuFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String json = new String(error.networkResponse.data);
            // Error bodies that are not valid JSON are caught and printed instead of being thrown.
            try {
                JSONObject resp = new JSONObject(json);
                // isNull is true both for a missing key and for an explicit JSON null.
                if(!resp.isNull("message")){
                    String msg = resp.getString("message");
                    String.format("[%s][%s] %s", "load_my_component_all", "ERROR", msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
