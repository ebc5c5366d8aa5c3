package app.myapp3;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaymentResponseListener implements Response.Listener {
    public final ConfirmPaymentFragment owner;

    public ConfirmPaymentResponseListener(ConfirmPaymentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponse(final Object response) {
        final String responseBody = (String) response;
        String.format("[%s][%s] %s", "confirm_payment", "RESPONSE", responseBody);

        try {
            final JSONObject jsonObject = new JSONObject(responseBody);
            // Only the error branch has an effect, which is to toast the server message. A reply
            // with error false does nothing, and a missing "error" or "error_msg" ends in the
            // catch, which tells the user the confirmation status is unknown.
            if (jsonObject.getBoolean("error")) {
                final String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "confirm_payment", "ERROR", errorMessage);
                Toast.makeText(this.owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.owner.getContext(), R.string.order_confirm_payment_unknown_error, Toast.LENGTH_SHORT).show();
        }
    }
}
