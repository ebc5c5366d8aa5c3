/*
 * Handles a failed close-account request. It decodes the error body as JSON with the platform
 * default charset and shows the body's message field in a long toast.
 */
package invoice;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseAccountErrorListener implements Response.ErrorListener {

    public final CloseAccountDialog closeAccountDialog;

    public CloseAccountErrorListener(@NonNull CloseAccountDialog dialog) {
        closeAccountDialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An error with no HTTP response, such as a timeout, or with an empty body gives the user
        // no feedback.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String jsonString = new String(error.networkResponse.data);
            try {
                JSONObject obj = new JSONObject(jsonString);
                // isNull is true both when the key is absent and when it holds JSON null, so in
                // either case no toast is shown.
                if (!obj.isNull("message")) {
                    String message = obj.getString("message");

                    String.format("[%s][%s] %s", "close_account", "ERROR", message);

                    Toast.makeText(closeAccountDialog.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not a JSON object is only logged.
                e.printStackTrace();
            }
        }
    }
}
