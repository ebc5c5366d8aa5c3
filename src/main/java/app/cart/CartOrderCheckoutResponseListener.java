/*
 * Handles the server's reply to an order checkout from CartFragment and picks the next screen from
 * the returned order object. Every success path starts one or two order activities, passing the
 * order's unique_id as the selected order id, then finishes the cart activity. A reply with error
 * set, or JSON that cannot be read, leaves the user on the cart with a re-enabled checkout button.
 * In the error-set case the server's error_msg is also shown as a toast.
 */
package app.cart;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.order.OrderCheckPaymentActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderDriverFindActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CartOrderCheckoutResponseListener implements Response.Listener {

    public final CartFragment fragment;

    public CartOrderCheckoutResponseListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        String _response = (String) response;

        String.format("[%s][%s] %s", "checkout", "RESPONSE",
                _response);

        try {

            JSONObject object = new JSONObject(_response);
            int orderStatus = 0;
            boolean error = object.getBoolean("error");

            if (!error) {

                // driver_flag is checked before status. The order detail screen is started first
                // and the driver-find screen second, so the driver-find screen ends up on top and
                // Back from it returns to the details.
                if (object.getJSONObject("order").getInt("driver_flag") == 1) {

                    Intent intent = new Intent(this.fragment.getContext(), OrderDetailActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id",
                            object.getJSONObject("order").getString("unique_id"));

                    this.fragment.startActivity(intent);

                    Intent driverFindIntent = new Intent(this.fragment.getContext(), OrderDriverFindActivity.class);
                    driverFindIntent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id",
                            object.getJSONObject("order").getString("unique_id"));

                    this.fragment.startActivity(driverFindIntent);
                } else {
                        // Only reached when driver_flag is not 1. For example, status 1 opens the
                        // payment check screen, while status 2 or any other value opens the order
                        // details.
                        orderStatus = object.getJSONObject("order").getInt("status");

                        if (orderStatus == 1) {

                            Intent intent = new Intent(this.fragment.getContext(), OrderCheckPaymentActivity.class);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id",
                                    object.getJSONObject("order").getString("unique_id"));

                            this.fragment.startActivity(intent);

                        } else if (orderStatus == 2) {

                            Intent intent = new Intent(this.fragment.getContext(), OrderDetailActivity.class);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id",
                                    object.getJSONObject("order").getString("unique_id"));

                            this.fragment.startActivity(intent);

                        } else {

                            Intent intent = new Intent(this.fragment.getContext(), OrderDetailActivity.class);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id",
                                    object.getJSONObject("order").getString("unique_id"));

                            this.fragment.startActivity(intent);
                        }

                    }

                    // Runs after whichever branch above was taken, so the cart activity closes and
                    // Back from the new screen does not return to the submitted cart.
                    this.fragment.getActivity().finish();

                } else {

                    String errorMsg = object.getString("error_msg");
                    String.format("[%s][%s] %s", "checkout", "ERROR",
                            errorMsg);

                    Toast.makeText(this.fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    this.fragment.views.checkoutButton.setEnabled(true);
                }

            } catch(JSONException e){

                // A missing key such as error, order or unique_id also throws JSONException and
                // ends here, re-enabling the button.
                e.printStackTrace();
                this.fragment.views.checkoutButton.setEnabled(true);
            }

        }
    }
