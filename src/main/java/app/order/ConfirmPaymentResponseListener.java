package app.order;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaymentResponseListener implements Response.Listener {
    public final OrderConfirmPaymentFragment fragment;

    public ConfirmPaymentResponseListener(OrderConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only a reply carrying the error flag gives visible feedback: a toast with the server
     * message. Success and parse failures do nothing here.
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
        }
    }
}
