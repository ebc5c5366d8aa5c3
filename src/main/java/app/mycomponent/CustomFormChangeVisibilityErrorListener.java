/*
 * Reacts to a failed change-visibility request on the custom form by reading the server's error
 * body and showing it to the user as a long toast. It decodes the raw response bytes into a string
 * and parses it as JSON. When a message field is present, that text is shown; when the body is not
 * JSON, a generic server error string is shown instead. The fragment is used only for its context.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

public class CustomFormChangeVisibilityErrorListener implements Response.ErrorListener {

    public final MyComponentCustomFormFragment fragment;

    public CustomFormChangeVisibilityErrorListener(MyComponentCustomFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message;
        String logEntry;

        // networkResponse is null when Volley received no HTTP response at all, and then nothing
        // is shown.
        NetworkResponse response = error.networkResponse;

        // Without a response body nothing is shown.
        if (response != null) {
            if (response.data != null) {
                message = new String(response.data);


                try {
                    JSONObject object = new JSONObject(message);

                    // The message toast appears only when the body is JSON with a non-null
                    // "message"; a body that is not JSON shows server_response_error.
                    if (!object.isNull("message")) {
                        message = object.getString("message");

                        logEntry = String.format("[%s][%s] %s", "change_visibility", "ERROR", message);

                        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
