/*
 * Handles the checkout reply. On success it reads the order's status and unique_id and opens
 * either OrderCheckPaymentActivity or OrderDetailActivity, then finishes the host activity so Back
 * does not return to the cart. A server error or unreadable JSON enables the checkout button
 * again, and the server's "error_msg" is also toasted.
 */
package app.cart;

import android.content.Intent;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.act.order.OrderCheckPaymentActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class PpobCheckoutResponseListener implements Response.Listener {
    public final CartPpobFragment ppobFragment;

    public PpobCheckoutResponseListener(CartPpobFragment ppobFragment) {
        this.ppobFragment = ppobFragment;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        String logText;

        logText = String.format("[%s][%s] %s", "checkout_digital", "RESPONSE", strResponse);

        try {
            JSONObject jObj = new JSONObject(strResponse);
            boolean error = jObj.getBoolean("error");

            // Check for error node in json
            if (!error) {
                // A missing "order" object or "status" throws JSONException, which takes the catch
                // path: no screen opens and the button is enabled again.
                int orderStatus = jObj.getJSONObject("order").getInt("status");
                // Only status 1 goes to the payment check screen; status 2 and every other value
                // open the order detail.
                if (orderStatus == 1) {
                    // redirect to payment
                    Intent intent = new Intent(ppobFragment.getContext(), OrderCheckPaymentActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", jObj.getJSONObject("order").getString("unique_id"));
                    ppobFragment.startActivity(intent);
                }
                else if (orderStatus == 2) {
                    // open order detail
                    Intent intent = new Intent(ppobFragment.getContext(), OrderDetailActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", jObj.getJSONObject("order").getString("unique_id"));
                    ppobFragment.startActivity(intent);
                }
                else {
                    // open order detail
                    Intent intent = new Intent(ppobFragment.getContext(), OrderDetailActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", jObj.getJSONObject("order").getString("unique_id"));
                    ppobFragment.startActivity(intent);
                }

                // finish runs only after startActivity succeeds. If unique_id is missing, the
                // exception skips it and the user stays on the cart.
                ppobFragment.getActivity().finish();
            }
            else {
                String errorMsg = jObj.getString("error_msg");
                logText = String.format("[%s][%s] %s", "checkout_digital", "ERROR", errorMsg);

                Toast.makeText(ppobFragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

                ppobFragment.views.checkoutButton.setEnabled(true);
            }

        }
        catch (JSONException e) {
            // JSON error
            e.printStackTrace();
            // Enabled again so the user can retry after a reply that could not be read.
            ppobFragment.views.checkoutButton.setEnabled(true);
        }
    }
}
