/*
 * Volley error callback for a CtaButtonFormDialog request: when the server returns a JSON body
 * with a message field, that message is shown as a long toast on the dialog's context.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteIconErrorListener implements Response.ErrorListener {
    public final CtaButtonFormDialog owner;

    public DeleteIconErrorListener(@NonNull CtaButtonFormDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String responseBody = null;
        // Errors without a response body, such as a timeout or no connection, show nothing; the
        // body bytes are decoded with the platform default charset.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            responseBody = new String(error.networkResponse.data);
            String errMessage;
            try {
                JSONObject errorObject = new JSONObject(responseBody);

                // A body with no message key, or with a null message, shows nothing; a body that
                // is not valid JSON only prints the stack trace.
                if (!errorObject.isNull("message")) {
                    errMessage = errorObject.getString("message");
                    String message = String.format("[%s][%s] %s", "delete_icon_cta", "ERROR", errMessage);
                    Toast.makeText(owner.getContext(), errMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
