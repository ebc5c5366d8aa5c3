/*
 * Turns a failed view_component_cta_web call into a toast: the error's response body, if there is
 * one, is parsed as JSON and its message is shown. Errors with no reply or no body show nothing.
 */
package app.mycomponent;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's "message" of a failed view_component_cta_web request.
 */
public class ViewCtaWebErrorListener implements Response.ErrorListener {
    public final CtaFormFragment host;

    public ViewCtaWebErrorListener(CtaFormFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // networkResponse is null when no HTTP reply arrived, so these null checks guard the
        // parse.
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] data    = response.data;
            if (data != null) {
                // The bytes are decoded with the platform default charset.
                String res = new String(data);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(res);
                    String status  = "ERROR";
                    // Only a present, non-null "message" is formatted; anything else is ignored.
                    if (!jsonObject.isNull("message")) {
                        String message = jsonObject.getString("message");
                        String momentsLogFormat = "[%s][%s] %s";
                        String action = "view_component_cta_web";
                        String logMsg = String.format(momentsLogFormat, action, status, message);
                        // The toast uses the host's current context, so the host must still be
                        // attached when the error arrives.
                        Toast.makeText(host.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                catch (JSONException e) {
                    // A body that is not JSON, or whose message is not a string, ends here and
                    // shows no toast.
                    e.printStackTrace();
                }
            }
        }
    }
}
