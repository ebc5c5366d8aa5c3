/*
 * Reports a failed delete_location request by showing the server's message field from the error
 * body as a long toast on the map form. An error with no response body, or a JSON body with a null
 * or absent message, shows nothing; a body that is not JSON only prints a stack trace.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class LocationErrorListener implements Response.ErrorListener {
    public final MyMapFormFragment fragment;

    public LocationErrorListener(MyMapFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // networkResponse is null when no reply arrived, such as on a timeout, and then no toast
        // appears.
        if (networkResponse != null && networkResponse.data != null) {
            String responseJson = new String(networkResponse.data);

            try {
                JSONObject jsonObject = new JSONObject(responseJson);
                // isNull covers both a missing key and a JSON null, so getString below finds a
                // value.
                if (!jsonObject.isNull("message")) {
                    String responseMessage = jsonObject.getString("message");
                    String logMessage      = String.format("[%s][%s] %s", "delete_location", "ERROR", responseMessage);

                    // The toast shows the server text without the tag prefix.
                    Toast.makeText(fragment.getContext(), responseMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
