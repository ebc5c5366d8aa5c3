/*
 * Volley error handler for the map form's location update that shows the server's message as a
 * long toast. It reads the error response body as JSON and toasts only when a non-null "message"
 * field is present. An error without a response body, or a body that is not valid JSON, shows
 * nothing to the user; a parse failure only prints its stack trace.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ErrorResponseListener implements Response.ErrorListener {

    public final MyMapFormFragment owner;

    public ErrorResponseListener(MyMapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorString = new String(error.networkResponse.data);

            try {
                String errMessage;
                JSONObject response = new JSONObject(errorString);
                if (!response.isNull("message")) {
                    errMessage = response.getString("message");
                    String.format("[%s][%s] %s", "update_location", "ERROR", errMessage);
                    Toast.makeText(owner.getContext(), errMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
