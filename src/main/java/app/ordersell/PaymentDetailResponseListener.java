/*
 * Parses the payment detail reply. When error is false and an order is present, it replaces the
 * fragment's detail with a new Order and refreshes the payment rows. When error is true, it shows
 * error_msg as a toast.
 */
package app.ordersell;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;

public class PaymentDetailResponseListener implements Response.Listener<String> {

    public final OrderSellPaymentFragment fragment;

    public PaymentDetailResponseListener(OrderSellPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {

        String.format("[%s][%s] %s", "view_order_sell_detail_payment", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            boolean error = jsonResponse.getBoolean("error");
            if (!error) {
                // isNull is also true for a missing key, so a successful reply without an order
                // changes nothing and the views keep their current content.
                if (!jsonResponse.isNull("order")) {
                    JSONObject detailJSON = jsonResponse.getJSONObject("order");
                    fragment.detail = new Order(detailJSON, 1);
                    OrderSellPaymentFragment.updatePaymentViews(fragment);
                }
            }
            else {
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "view_order_sell_detail_payment", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            // Malformed JSON or missing keys only print a stack trace; the user sees no message.
            e.printStackTrace();
        }
    }

}
