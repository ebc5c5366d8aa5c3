/*
 * Handles a failed suspend-driver request. When the error carries a response body, it parses that
 * body as JSON and logs and toasts any message field. A body that is not JSON shows a general
 * server error toast. Volley errors without a network response, such as timeouts or no connection,
 * show nothing.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SuspendDriverErrorListener implements Response.ErrorListener {

    public final SuspendDriverDialog fragment;

    public SuspendDriverErrorListener(SuspendDriverDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            // The body is decoded with the platform default charset, which is UTF-8 on Android.
            String responseString = new String(response.data);
            String logFormat = "[%s][%s] %s";
            try {
                JSONObject json = new JSONObject(responseString);

                // A null or missing message shows no toast. A body that is not JSON shows a
                // general failure toast.
                if (!json.isNull("message")) {
                    String errorMessage = json.getString("message");
                    Log.e("SuspendDriverErrorListener", String.format(logFormat, "save_suspend_driver", "ERROR", errorMessage));
                    // The context is checked because the dialog may already be detached when the
                    // reply arrives; a null context skips the toast but keeps the log line.
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The same detached-dialog check guards the general error toast.
                if (this.fragment.getContext() != null) {
                    Toast.makeText(this.fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
