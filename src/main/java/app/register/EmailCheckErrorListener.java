/*
 * When an email-check request fails and the response body is JSON holding a non-null message,
 * shows that message as a long toast.
 */
package app.register;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailCheckErrorListener implements Response.ErrorListener {
    public final RegisterOneFragment fragment;

    public EmailCheckErrorListener(RegisterOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Failures with no response, such as a lost connection or a timeout, carry no body and
        // show nothing.
        if(error.networkResponse != null && error.networkResponse.data != null) {
            String body = new String(error.networkResponse.data);

            try {
                // A body that is not JSON throws here, and the exception is only printed.
                JSONObject object = new JSONObject(body);
                if(!object.isNull("message")) {
                    String msg = object.getString("message");
                    String.format("[%s][%s] %s", "check_email", "ERROR", msg);

                    Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
