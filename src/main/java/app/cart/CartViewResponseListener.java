/*
 * Handles the main cart view reply. On success with a non-null "cart", it builds the fragment's
 * checkout and copies the fragment's origin district fields and parent id into it. It shares the
 * checkout with CartAct and redraws each cart section. It then either sends the user to
 * MyUserAddressUpdateActivity or opens the address fragment. An error reply toasts "error_msg",
 * and unreadable JSON is only printed.
 */
package app.cart;

import android.content.Intent;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.act.cart.CartAct;
import com.welvevex.buataplikasiandroid.act.myuser.MyUserAddressUpdateActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.OrderInfo;
import com.android.volley.Response;

public class CartViewResponseListener implements Response.Listener {
    public final CartFragment cartFragment;

    public CartViewResponseListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        String logText;

        logText = String.format("[%s][%s] %s", "view_cart", "RESPONSE", strResponse);

        try {
            JSONObject jObj = new JSONObject(strResponse);
            boolean error = jObj.getBoolean("error");

            // Check for error node in json
            if (!error) {
                if (!jObj.isNull("cart")) {
                    JSONObject json = jObj.getJSONObject("cart");
                    cartFragment.checkout = new OrderInfo(json, 0);
                    // These assignments come after parsing, so they overwrite whatever OrderInfo
                    // read for these fields with the fragment's own values.
                    cartFragment.checkout.itemCount = -1;
                    cartFragment.checkout.volumeCm = cartFragment.originDistrict;
                    cartFragment.checkout.courierCode = cartFragment.originDistrictName;
                    cartFragment.checkout.parentViewUid = cartFragment.parentId;

                    if (cartFragment.getActivity() instanceof  CartAct) {
                        CartAct activity = (CartAct) cartFragment.getActivity();
                        activity.cartModel = cartFragment.checkout;
                    }

                    // The refresh calls run only after checkout has been replaced, so each one
                    // reads the new cart.
                    cartFragment.showCartItems();
                    cartFragment.showAddressDetails();
                    cartFragment.updateExpeditionVisibility();
                    cartFragment.updateDropshipVisibility();
                    cartFragment.updateDiscountLayout();

                    // startActivityForResult is called on the fragment, so the result for code 140
                    // comes back to the fragment's onActivityResult.
                    final int REQUEST_ADDRESS = 140;

                    // A districtId of 0 sends the user to the address editor. In that branch the
                    // address fragment is not opened, even when expedition is in use.
                    if (cartFragment.checkout.districtId == 0) {
                        Intent intent =
                            new Intent(cartFragment.getContext(), MyUserAddressUpdateActivity.class);
                        cartFragment.startActivityForResult(intent, REQUEST_ADDRESS);
                    }
                    else {
                        if (cartFragment.checkout.useExpedition == 1 && cartFragment.checkout.invoiceNo == null) {
                            CartFragment.openAddressFragment(cartFragment);
                        }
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
