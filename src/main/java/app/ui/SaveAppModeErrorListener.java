/*
 * Error handler for saving the app mode from SwitchModeDialog. When the failed response has a
 * body, the body is parsed as JSON and its message is shown in a long toast. No body, bad JSON or
 * a null message means no toast.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAppModeErrorListener implements Response.ErrorListener {

    public final SwitchModeDialog owner;

    public SaveAppModeErrorListener(SwitchModeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            // The bytes are decoded with the platform default charset.
            String response = new String(networkResponse.data);

            try {
                JSONObject jsonError = new JSONObject(response);
                // isNull is also true when the key is absent, so both cases skip the toast.
                if (!jsonError.isNull("message")) {
                    String errorMessage = jsonError.getString("message");
                    String.format("[%s][%s] %s", "save_app_mode", "ERROR", errorMessage);
                    Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
