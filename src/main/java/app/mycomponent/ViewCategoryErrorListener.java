/*
 * Reads the error body of a failed category-list request as JSON. When the body holds a non-null
 * "message", it formats that text into a "view_list_category" ERROR line. Failures with no
 * response or no body pass through without any action, and invalid JSON only prints a stack trace.
 */
package app.mycomponent;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class ViewCategoryErrorListener implements Response.ErrorListener {

    public ViewCategoryErrorListener(MySegmentCategoryFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message;
        String logEntry;

        NetworkResponse response = error.networkResponse;

        if (response != null) {
            if (response.data != null) {
                // Bytes are decoded with the platform default charset.
                message = new String(response.data);


                try {
                    JSONObject object = new JSONObject(message);

                    if (!object.isNull("message")) {
                        message = object.getString("message");

                        logEntry = String.format("[%s][%s] %s", "view_list_category", "ERROR", message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
