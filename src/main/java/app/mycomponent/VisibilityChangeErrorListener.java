/*
 * Reports a failed visibility change on the component form as a long toast. The toast shows the
 * server's message field when the error body is JSON, or the generic server_response_error string
 * when the body cannot be parsed.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VisibilityChangeErrorListener implements Response.ErrorListener {

    public final MyComponentFormFragment fragment;

    public VisibilityChangeErrorListener(MyComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Errors with no network response or no body, such as a connection failure, show nothing
        // at all.
        if (networkResponse != null && networkResponse.data != null) {
            // The bytes are decoded with the platform default charset.
            String json = new String(networkResponse.data);
            try {
                JSONObject object = new JSONObject(json);
                // A missing or JSON-null "message" shows no toast. A body that isn't JSON shows
                // server_response_error.
                if (!object.isNull("message")) {
                    String message = object.getString("message");
                    // the log line is built but not written anywhere
                    String.format("[%s][%s] %s", "change_visibility", "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The generic string covers a response that exists but can't be read, so the user
                // still sees that the change failed.
                Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
            }
        }
    }
}
