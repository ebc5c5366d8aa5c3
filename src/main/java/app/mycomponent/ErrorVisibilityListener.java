/*
 * Volley error handler for visibility changes made from ComponentFormFragment, turning the HTTP
 * error body into a toast for the user.
 */
package app.mycomponent;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorVisibilityListener implements Response.ErrorListener {
    
    public final ComponentFormFragment fragment;

    public ErrorVisibilityListener(ComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the server's "message" field as a long toast, or server_response_error for a non-JSON
     * body. A missing response, missing body or null message shows nothing.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // networkResponse is null for errors with no HTTP reply, such as a timeout or no
        // connection, which is why those show nothing.
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] data = response.data;
            if (data != null) {
                // The body bytes are decoded with the platform default charset before JSON
                // parsing.
                String errorData = new String(data);
                try {
                    JSONObject json = new JSONObject(errorData);
                    if (!json.isNull("message")) {
                        String errorMessage = json.getString("message");
                        String.format("[%s][%s] %s", "change_visibility", "ERROR", errorMessage);
                        Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, such as an HTML error page, takes this path
                    // and shows the generic message.
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
