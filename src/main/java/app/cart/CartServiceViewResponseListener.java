/*
 * Handles the service cart view reply. On success with a non-null "cart", it builds a new
 * OrderInfo for the fragment and shares it with CartServiceAct. It then labels the checkout
 * button, and when "item" is present builds the ShopItem and fills the views. Form visibility and
 * totals are recomputed after that. An error reply toasts "error_msg", and unreadable JSON is only
 * printed.
 */
package app.cart;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CartServiceAct;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.OrderInfo;
import app.model.ShopItem;
import com.android.volley.Response;

public class CartServiceViewResponseListener implements Response.Listener {
    public final CartServiceVariantFragment cartServiceFragment;

    public CartServiceViewResponseListener(CartServiceVariantFragment cartServiceFragment) {
        this.cartServiceFragment = cartServiceFragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on the StringRequest delivering a String.
        String strResponse = (String) response;
        String logText;

        logText = String.format("[%s][%s] %s", "view_cart_app", "RESPONSE", strResponse);

        try {
            JSONObject jObj = new JSONObject(strResponse);
            boolean error = jObj.getBoolean("error");

            // Check for error node in json
            if (!error) {
                if (!jObj.isNull("cart")) {
                    JSONObject json = jObj.getJSONObject("cart");


                    // The previous cartItem is replaced outright. itemCount and supplierViewUid
                    // are set after parsing, so they override whatever the JSON carried for them.
                    cartServiceFragment.cartItem = new OrderInfo(json, 2);
                    cartServiceFragment.cartItem.itemCount = -1;
                    cartServiceFragment.cartItem.supplierViewUid = cartServiceFragment.selectedAppViewId;

                    if (cartServiceFragment.getActivity() instanceof  CartServiceAct) {
                        CartServiceAct activity = (CartServiceAct) cartServiceFragment.getActivity();
                        activity.cartModel = cartServiceFragment.cartItem;
                    }

                    // A textBuy sent by the server labels the button; otherwise the default
                    // service checkout string is used.
                    if (cartServiceFragment.cartItem.textBuy != null) {
                        cartServiceFragment.views.checkoutButton.setText(cartServiceFragment.cartItem.textBuy);
                    }
                    else {
                        cartServiceFragment.views.checkoutButton.setText(cartServiceFragment.getContext().getString(R.string.cart_button_checkout_service));
                    }

                    // Without an "item" object, serviceItem keeps its earlier value and
                    // populateViews is skipped, but the steps below still run against the new
                    // cartItem.
                    if (!jObj.isNull("item")) {
                        JSONObject jsonItem = jObj.getJSONObject("item");
                        cartServiceFragment.serviceItem = new ShopItem(jsonItem, 19);

                        CartServiceVariantFragment.populateViews(cartServiceFragment);
                    }

                    // These run on every successful reply that has a cart, whether or not an item
                    // came with it.
                    cartServiceFragment.updateFormVisibility();
                    cartServiceFragment.updateTotals();

                }
            }
            else {
                String errorMsg = jObj.getString("error_msg");
                logText = String.format("[%s][%s] %s", "view_cart_app", "ERROR", errorMsg);

                Toast.makeText(cartServiceFragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

        }
        catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }
    }
}
