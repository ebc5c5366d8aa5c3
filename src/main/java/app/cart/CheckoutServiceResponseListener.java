/*
 * Parses the service checkout reply as JSON with error, error_msg and an order object carrying
 * status and unique_id. Status 1 leads to OrderCheckPaymentActivity, status 2 to
 * OrderAcceptedPaymentActivity and any other value to OrderDetailActivity. Each is given the
 * order's unique_id under the selected order id extra.
 */
package app.cart;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.order.OrderAcceptedPaymentActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderCheckPaymentActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a service checkout. On success it opens the order screen chosen by the
 * order status and closes the checkout activity. On any failure it re-enables the checkout button
 * that ServiceCheckoutClickListener disabled.
 */
public class CheckoutServiceResponseListener implements Response.Listener {

    public final CartServiceVariantFragment checkoutFragment;

    public CheckoutServiceResponseListener(CartServiceVariantFragment checkoutFragment) {

        this.checkoutFragment = checkoutFragment;

    }

    @Override
    public void onResponse(Object response) {

        String _response = (String) response;

        String.format("[%s][%s] %s", "checkout_service", "RESPONSE", _response);

        try {

            JSONObject object = new JSONObject(_response);
            int orderStatus   = 0;
            boolean error     = object.getBoolean("error");

            if (!error) {

                // status is read only on success. A missing order or status throws JSONException
                // before any screen starts, and the catch below re-enables the button.
                orderStatus = object.getJSONObject("order").getInt("status");

                if (orderStatus == 1) {

                    Intent intent = new Intent(this.checkoutFragment.getContext(), OrderCheckPaymentActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", object.getJSONObject("order").getString("unique_id"));

                    this.checkoutFragment.startActivity(intent);

                } else if (orderStatus == 2) {

                    Intent intent = new Intent(this.checkoutFragment.getContext(), OrderAcceptedPaymentActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", object.getJSONObject("order").getString("unique_id"));

                    this.checkoutFragment.startActivity(intent);

                } else {

                    Intent intent = new Intent(this.checkoutFragment.getContext(), OrderDetailActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", object.getJSONObject("order").getString("unique_id"));

                    this.checkoutFragment.startActivity(intent);

                }

                // Finishing after the start removes the checkout screen, so Back from the order
                // screen does not return to an already submitted form.
                this.checkoutFragment.getActivity().finish();

            } else {

                String errorMsg = object.getString("error_msg");
                String.format("[%s][%s] %s", "checkout_service", "ERROR", errorMsg);

                Toast.makeText(this.checkoutFragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                this.checkoutFragment.views.checkoutButton.setEnabled(true);
            }

        } catch (JSONException e) {

            // Also reached when the body is not JSON at all, or when error_msg is missing from an
            // error reply.
            e.printStackTrace();
            this.checkoutFragment.views.checkoutButton.setEnabled(true);
        }
    }
}
