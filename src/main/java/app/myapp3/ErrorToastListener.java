/*
 * Error callback for a request from PlayStoreFragment. When the failed response has a body that
 * parses as a JSON object with a non-null message, that message is shown in a long toast. Errors
 * without a response or body, and bodies that are not JSON, show nothing to the user; a parse
 * failure only prints a stack trace.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorToastListener implements Response.ErrorListener {

    public final PlayStoreFragment owner;

    public ErrorToastListener(PlayStoreFragment c) {
        owner = c;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.data != null) {
                String message = new String(error.networkResponse.data);
                try {
                    JSONObject data = new JSONObject(message);
                    // isNull also covers a missing key, so a JSON body without a message shows no
                    // toast.
                    if (!data.isNull("message")) {
                        String errorMessage = data.getString("message");
                        String.format("[%s][%s] %s", "view_play_store_info", "ERROR", errorMessage);
                        Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
