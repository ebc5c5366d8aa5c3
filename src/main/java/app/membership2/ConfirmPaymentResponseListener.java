/*
 * Handles a confirm_payment reply: a JSON body with error true shows its error_msg as a short
 * toast, and any other valid reply shows nothing.
 */
package app.membership2;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaymentResponseListener implements Response.Listener {

    public final ConfirmPaymentFragment fragment;

    public ConfirmPaymentResponseListener (ConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final String responseString = (String) response;
        final String requestType = "confirm_payment";

        String.format("[%s][%s] %s", requestType, "RESPONSE", responseString);

        try {
            JSONObject json = new JSONObject(responseString);
            // getBoolean throws when error is missing or not boolean-like, which lands in the
            // catch below just like a non-JSON body.
            if (json.getBoolean("error")) {
                String message = json.getString("error_msg");
                String.format("[%s][%s] %s", requestType, "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException exc) {
            exc.printStackTrace();
            // Unparseable or incomplete replies get a generic message rather than none.
            Toast.makeText(fragment.getContext(), R.string.order_confirm_payment_unknown_error, Toast.LENGTH_SHORT).show();
        }
    }
}
