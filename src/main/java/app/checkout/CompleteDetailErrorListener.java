/*
 * Reports a failed complete-detail request by showing the server's message field in a long toast.
 * An error with no response body, a body whose message is absent or null, or a body that is not
 * JSON shows nothing.
 */
package app.checkout;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteDetailErrorListener implements Response.ErrorListener {
    public final CompletePaymentFragment fragment;

    public CompleteDetailErrorListener(CompletePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            // The body bytes are decoded with the platform default charset; a parse failure is
            // only printed as a stack trace, so the user gets no feedback.
            String result = new String(response.data);
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.isNull("message")) {
                    result = jsonObject.getString("message");
                    String format =
                            String.format("[%s][%s] %s", "view_complete_detail", "ERROR", result);
                    Toast.makeText(this.fragment.getContext(), result,
                            Toast.LENGTH_LONG)
                            .show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
