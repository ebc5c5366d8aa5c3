/*
 * Handles a failed notification-count request by parsing the error body as JSON and, when it has a
 * non-null "message" and the fragment still has a context, showing that message in a long toast.
 * Errors without a network response or body show nothing, and a body that is not JSON only prints
 * a stack trace.
 */
package app.checkout;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/*
  Listener error untuk permintaan jumlah notifikasi.
  Menampilkan pesan error ke pengguna jika tersedia.
 */

public class LoadNotificationsErrorListener implements Response.ErrorListener {
    private final WebFragment fragment;

    public LoadNotificationsErrorListener(WebFragment fragment) {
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
                String logLine = String.format("[%s][%s] %s", "load_notifications", "ERROR", message);
                // The context is null once the fragment is detached, so the toast is skipped then.
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
