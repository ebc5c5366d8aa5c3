/*
 * Applies the server's address reply to the cart screen. A successful reply with a non-null
 * "address" object is merged into the fragment's existing checkout, and the address section is
 * redrawn. An error reply shows its "error_msg" as a toast, and unreadable JSON is only printed.
 */
package app.cart;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CartAddressResponseListener implements Response.Listener {
    public final CartFragment cartFragment;

    public CartAddressResponseListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on the request delivering a String, as a Volley StringRequest does; any
        // other type throws ClassCastException here.
        String strResponse = (String) response;
        String logText;

        logText = String.format("[%s][%s] %s", "view_cart", "RESPONSE", strResponse);

        try {
            JSONObject jObj = new JSONObject(strResponse);
            boolean error = jObj.getBoolean("error");

            // Check for error node in json
            if (!error) {
                if (!jObj.isNull("address")) {
                    JSONObject json = jObj.getJSONObject("address");
                    cartFragment.checkout.applyAddress(json);
                    cartFragment.showAddressDetails();

                    // Even after the address is applied, the address fragment is opened again only
                    // while expedition is in use and the checkout has no invoice number yet.
                    if (cartFragment.checkout.useExpedition == 1 && cartFragment.checkout.invoiceNo == null) {
                        CartFragment.openAddressFragment(cartFragment);
                    }
                }
            }
            else {
                String errorMsg = jObj.getString("error_msg");
                logText = String.format("[%s][%s] %s", "view_cart", "ERROR", errorMsg);

                Toast.makeText(cartFragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

        }
        catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }
    }
}
