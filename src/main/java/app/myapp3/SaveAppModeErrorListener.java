/*
 * Handles a failed app mode save. When the error carries a response body that parses as JSON with
 * a non-null message, that message is shown in a long toast. Errors without a body, such as no
 * connection or a timeout, show nothing, and a body that is not JSON is only printed.
 */
package app.myapp3;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAppModeErrorListener implements Response.ErrorListener {
    public final MyAppDashboardFragment owner;

    public SaveAppModeErrorListener(MyAppDashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (null != volleyError.networkResponse
            && null != volleyError.networkResponse.data
        ) {
            // The bytes are decoded with the platform's default charset.
            String responseString = new String(volleyError.networkResponse.data);
            try {
                JSONObject json = new JSONObject(responseString);
                if (!json.isNull("message")) {
                    String message = json.getString("message");
                    String.format("[%s][%s] %s", 
                        "save_app_mode", "ERROR", message
                    );
                    Toast.makeText(owner.getContext(), message, 
                            Toast.LENGTH_LONG).show();
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }
}
