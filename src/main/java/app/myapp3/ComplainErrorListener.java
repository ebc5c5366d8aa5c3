/*
 * Volley error callback for sending a complaint: it reads the raw error body, parses it as JSON
 * and, when the message field is present and not null, shows that text in a long toast.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainErrorListener implements Response.ErrorListener {

    public final MyAppDownloadFragment fragment;

    public ComplainErrorListener(MyAppDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String jsonError;
        NetworkResponse networkResponse = error.networkResponse;
        // Failures that carry no HTTP response, such as a lost connection, have a null
        // networkResponse, so nothing is shown for them.
        if (networkResponse != null && networkResponse.data != null) {
            // The body bytes are decoded with the platform's default charset.
            jsonError = new String(networkResponse.data);

            try {
                JSONObject jObj = new JSONObject(jsonError);
                if(!jObj.isNull("message")) {
                    String message = jObj.getString("message");

                    String.format("[%s][%s] %s", "send_complain", "ERROR", jObj.getString("message"));

                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only printed as a stack trace, and the user
                // sees no message.
                e.printStackTrace();
            }
        }
    }

}
