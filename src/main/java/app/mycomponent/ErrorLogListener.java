/*
 * Error callback for loading a custom component view. It reads the raw body of the failed
 * response, parses it as JSON and, when a message field is present, formats that message into a
 * tagged error line. The owner passed to the constructor is not stored.
 */
package app.mycomponent;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorLogListener implements Response.ErrorListener {
    public ErrorLogListener(MyComponentCustomEditorFragment owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;

        // Null when the failure produced no HTTP response, such as a timeout or no connection, so
        // nothing is parsed.
        if (networkResponse != null) {
            byte[] data = networkResponse.data;

            if (data != null) {
                String result = new String(data);

                try {
                    JSONObject response = new JSONObject(result);

                    if (!response.isNull("message")) {
                        String errorMessage = response.getString("message");

                        String.format("[%s][%s] %s", "view_my_component_custom", "ERROR", errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
