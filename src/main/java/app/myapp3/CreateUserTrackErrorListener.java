/*
 * Shows the "message" field of a failed create-user-track response as a long toast. Only errors
 * that carry a response body are handled, so timeouts and other errors without a network response
 * pass silently.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateUserTrackErrorListener implements Response.ErrorListener {

    public final MyAppCreateFragment owner;

    public CreateUserTrackErrorListener(MyAppCreateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The bytes are decoded with the platform's default charset.
            String errorMessage = new String(error.networkResponse.data);

            try {
                JSONObject jsonObject = new JSONObject(errorMessage);
                // A body without a "message" key, or with a null one, shows nothing.
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");

                    String.format("[%s][%s] %s", "create_user_track", "ERROR", message);

                    Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON, such as an HTML page, ends here with only a stack
                // trace.
                e.printStackTrace();

            }
        }
    }





}
