/*
 * Error listener for the save-suspend-partner request that reads the failed response's body and
 * reports its outcome to the user as a toast.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SuspendPartnerErrorListener implements Response.ErrorListener {

    public final SuspendPartnerDialog fragment;

    public SuspendPartnerErrorListener(SuspendPartnerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors that carry no HTTP response or body, such as a lost connection, produce no toast.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The bytes are decoded with the platform default charset, which on Android is UTF-8.
            String body = new String(error.networkResponse.data);
            try {
                JSONObject json = new JSONObject(body);
                // A toast shows the message for a JSON body with a non-null message; other JSON
                // bodies show nothing, and a non-JSON body shows a general failure toast.
                if (!json.isNull("message")) {
                    String errorMessage = json.getString("message");
                    String.format("[%s][%s] %s", "save_suspend_partner", "ERROR", errorMessage);
                    Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this.fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
            }
        }
    }
}
