/*
 * Handles a failed component load for the segment form by parsing the error body as JSON and
 * showing its message field in a toast when present. A missing body, a body without a message and
 * invalid JSON all end without a toast.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewComponentErrorListener implements Response.ErrorListener {

    public final ComponentSegmentFormFragment owner;

    public ViewComponentErrorListener(ComponentSegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String responseString = new String(error.networkResponse.data);

            // parse the response
            Object[] messageArgs;
            try {
                // parse the json object from server response
                final JSONObject json = new JSONObject(responseString);
                // isNull covers both a missing key and an explicit JSON null.
                if (!json.isNull("message")) {
                    final String errorMsg = json.getString("message");

                    messageArgs = new Object[]{"view_component", "ERROR", errorMsg};
                    String.format("[%s][%s] %s", messageArgs);

                    Toast.makeText(this.owner.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                // Unlike the visibility error listeners, invalid JSON here only prints the stack
                // trace.
                e.printStackTrace();
            }
        }
    }
}
