/*
 * Handles a failed codename generation request. It takes the "message" field from the server's
 * JSON error body and shows it as a long toast in the create fragment.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CodenameErrorListener implements Response.ErrorListener {

    public final MyAppCreateFragment fragment;

    public CodenameErrorListener(MyAppCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Do something when error occurred
        if (error.networkResponse!=null && error.networkResponse.data!=null) {
            // The body bytes are decoded with the platform default charset.
            String errorResponse = new String(error.networkResponse.data);

            // Print error message
            try {
                JSONObject root = new JSONObject(errorResponse);
                // A body without "message", or with it set to null, shows no toast. A body that is
                // not JSON throws, and only the stack trace is printed.
                if (!root.isNull("message")) {
                    errorResponse = root.getString("message");
                    String message = String.format("[%s][%s] %s", "generate_codename", "ERROR", errorResponse);
                    Toast.makeText(this.fragment.getContext(), errorResponse, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // Print stack trace
                e.printStackTrace();
            }
        }
    }
}
