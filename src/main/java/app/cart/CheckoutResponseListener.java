/*
 * Handles the checkout service's JSON reply for a ServiceFragment. When "error" is true, it shows
 * error_msg in a toast and re-enables the checkout button. Otherwise the order's status picks
 * which order screen opens, with the order's unique_id as an extra, and the hosting activity is
 * then finished. Malformed JSON or a missing key prints the stack trace, re-enables the button and
 * opens nothing.
 */
package app.cart;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.order.OrderCheckPaymentActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutResponseListener implements Response.Listener {

    public final ServiceFragment fragment;

    public CheckoutResponseListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        // The cast sits outside the try, so a non-String response throws ClassCastException
        // instead of re-enabling the button.
        String response = (String) o;
        String logFormat = "[%s][%s] %s";
        Object[] objArr = new Object[3];
        objArr[0] = "checkout_service";
        objArr[1] = "RESPONSE";
        objArr[2] = response;
        String.format(logFormat, objArr);
        try {
            JSONObject responseObject = new JSONObject(response);
            // A reply without an "error" key throws JSONException and lands in the catch block.
            if (responseObject.getBoolean("error")) {
                String errorMessage = responseObject.getString("error_msg");
                String.format("[%s][%s] %s", new Object[]{"checkout_service", "ERROR", errorMessage});
                Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                this.fragment.views.checkoutButton.setEnabled(true);
                return;
            }
            // Status 1 still awaits payment; any other status opens the order details
            int orderStatus = responseObject.getJSONObject("order").getInt("status");
            Intent intent;
            if (orderStatus == 1) {
                intent = new Intent(this.fragment.getContext(), OrderCheckPaymentActivity.class)
                        .putExtra("com.welvevex.buataplikasiandroid.selected_order_id", responseObject.getJSONObject("order").getString("unique_id"));
                this.fragment.startActivity(intent);
            } else if (orderStatus == 2) {
                intent = new Intent(this.fragment.getContext(), OrderDetailActivity.class)
                        .putExtra("com.welvevex.buataplikasiandroid.selected_order_id", responseObject.getJSONObject("order").getString("unique_id"));
                this.fragment.startActivity(intent);
            } else {
                intent = new Intent(this.fragment.getContext(), OrderDetailActivity.class).putExtra("com.welvevex.buataplikasiandroid.selected_order_id", responseObject.getJSONObject("order").getString("unique_id"));
                this.fragment.startActivity(intent);
            }
            // The activity is finished only after one of the three branches has started the next
            // screen.
            this.fragment.getActivity().finish();
        } catch (JSONException e) {
            e.printStackTrace();
            this.fragment.views.checkoutButton.setEnabled(true);
        }
    }

}
