package app.order;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaymentResponseListener implements Response.Listener {
    public final OrderConfirmPaymentFragment fragment;

    public ConfirmPaymentResponseListener(OrderConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A reply carrying the error flag shows a toast with the server message, and a reply that
     * cannot be read shows that the confirmation status is unknown. Success does nothing here.
     */
    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        String.format("[%s][%s] %s", "confirm_payment", "RESPONSE", result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean error = jsonObject.getBoolean("error");
            if (error) {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "confirm_payment", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.order_confirm_payment_unknown_error, Toast.LENGTH_SHORT).show();
        }
    }
}
