/*
 * Handles a failed change-template call. It hides the progress indicator and, if the response body
 * is JSON with a non-null "message", shows that message as a long toast.
 */
package app.myapp.layout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTemplateErrorListener implements Response.ErrorListener {

    public final ChooseLayoutFragment fragment;

    public ChangeTemplateErrorListener(ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Dismissing first hides the spinner even when there is no response or the body does not
        // parse.
        ChooseLayoutFragment.dismissProgress(fragment);
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.data != null) {
                // The body bytes are decoded with the platform default charset.
                String body = new String(error.networkResponse.data);

                try {
                    JSONObject jObj = new JSONObject(body);
                    String msg;
                    // If "message" is missing or null, nothing is shown.
                    if (!jObj.isNull("message")) {
                        msg = jObj.getString("message");
                        String.format("[%s][%s] %s", "change_template", "ERROR", msg);
                        Toast.makeText(fragment.getContext(),
                                msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only printed, and the user sees no message.
                    e.printStackTrace();
                }
            }
        }
    }
}
