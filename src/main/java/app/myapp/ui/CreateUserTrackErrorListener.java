/*
 * Volley error handler for the create-user-track call that shows the server's error message as a
 * long toast. It decodes the raw error body, parses it as JSON and shows its message field through
 * the owning adapter's context.
 */
package app.myapp.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateUserTrackErrorListener implements Response.ErrorListener {

    public final MyAppTemplatePagerAdapter owner;

    public CreateUserTrackErrorListener(MyAppTemplatePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Timeouts and connection failures usually carry no network response, so no toast appears
        // for them.
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                String response = new String(error.networkResponse.data);
                try {
                    JSONObject object = new JSONObject(response);
                    // A body without a message, or with message null, shows no toast; a body that
                    // is not JSON is only logged.
                    if (!object.isNull("message")) {
                        String message = object.getString("message");
                        String.format("[%s][%s] %s", "create_user_track", "ERROR", message);
                        Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
