/*
 * Builds the form body for the cart-header checkout request. It sends the user token and language
 * from the fragment's AppPrefs, plus a JSON array describing every item of the seller currently
 * selected in the adapter.
 */
package app.cart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.model.ShopItem;

public class CartRequest extends StringRequest {

    public final CartHeaderFragment fragment;

    public CartRequest(CartHeaderFragment fragment, int method, String url, Response
            .Listener listener, Response.ErrorListener errorListener) {

        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("token", this.fragment.progressDialog.getUserToken());
        params.put("hl", this.fragment.progressDialog.getLanguage());

        JSONArray array = new JSONArray();

        try {

            // Reads the seller at adapter.selectedPosition, so that position must hold a valid
            // index into cartHeaders when Volley calls getParams.
            ArrayList<ShopItem> items = this.fragment.cartHeaders.get(this.fragment.adapter
                    .selectedPosition).items;
            int size = items.size();

            for (int i = 0; i < size; i++) {

                JSONObject object = new JSONObject();

                object.put("cart_unique_id", items.get(i).cartUniqueId);
                object.put("qty", items.get(i).qty);
                // Sent as the string "1" or "0"; for example, a checked item becomes
                // {cart_unique_id, qty, checked:"1"}.
                object.put("checked", String.valueOf(items.get(i).checked ? 1 : 0));

                array.put(object);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

        // With no items, cart is sent as "[]". A JSONException keeps the entries built before it
        // in the array.
        params.put("cart", array.toString());

        return params;
    }
}
