/*
 * Handles the reject reply. On success it finishes the hosting activity with RESULT_OK. On a
 * server error it shows error_msg in a toast and re-enables the reject button.
 */
package app.ordersell;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RejectResponseListener implements Response.Listener<String> {
    public final OrderSellRejectFragment order;

    public RejectResponseListener(OrderSellRejectFragment order) {
        this.order = order;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "order_sell_reject", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            boolean error = json.getBoolean("error");
            if (!error) {
                // The result is set before finish so that it is delivered with the finishing
                // activity.
                order.getActivity().setResult(Activity.RESULT_OK);
                order.getActivity().finish();
            } else {
                String errorMsg = json.getString("error_msg");
                String.format("[%s][%s] %s", "order_sell_reject", "ERROR", errorMsg);
                Toast.makeText(order.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                order.views.rejectButton.setEnabled(true);
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks error or error_msg, ends here and only
            // re-enables the button.
            e.printStackTrace();
            order.views.rejectButton.setEnabled(true);
        }
    }
}
