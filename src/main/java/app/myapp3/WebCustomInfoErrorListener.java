/*
 * Error callback for the web custom info request. When the error has a response body, it parses it
 * as JSON and formats a tagged line with its message field. A body that is not JSON, or has no
 * message, is skipped.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class WebCustomInfoErrorListener implements Response.ErrorListener {
    public WebCustomInfoErrorListener(MyAppCreateFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Errors without a response, such as timeouts or no connection, carry no networkResponse
        // and skip parsing.
        if (response != null && response.data != null) {
            String resp = new String(response.data);
            try {
                JSONObject jObj = new JSONObject(resp);
                if (!jObj.isNull("message")) {
                    String message = jObj.getString("message");
                    String.format("[%s][%s] %s", "view_web_custom_info", "ERROR", message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
