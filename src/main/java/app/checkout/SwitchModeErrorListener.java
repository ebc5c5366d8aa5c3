/*
 * Shows, in a long toast, the server's error message from a failed SwitchModeFragment request.
 * Errors without a network response or body are ignored, a body that is not JSON only prints a
 * stack trace, and a null "message" shows nothing.
 */
package app.checkout;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/*
  Listener untuk menangani respons error permintaan dari SwitchModeFragment.
  Menampilkan pesan error dari server jika tersedia.
 */

public class SwitchModeErrorListener implements Response.ErrorListener {
    private final SwitchModeFragment fragment;

    public SwitchModeErrorListener(SwitchModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse == null)
            return;
        if (error.networkResponse.data == null)
            return;
        // Bytes are decoded with the platform default charset.
        String json = new String(error.networkResponse.data);
        try {
            JSONObject errorJson = new JSONObject(json);
            if (!errorJson.isNull("message")) {
                String message = errorJson.getString("message");
                String logLine = String.format("[%s][%s] %s", "create_user_track", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
