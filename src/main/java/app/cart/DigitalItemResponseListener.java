/*
 * Handles the digital item load for CartPpobFragment: it builds a ShopItem from the "item" object,
 * stores it in the fragment and calls bindItem to draw it. A null item closes the screen, and a
 * server error shows its message.
 */
package app.cart;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShopItem;

public class DigitalItemResponseListener implements Response.Listener<String> {

    public final CartPpobFragment fragment;

    public DigitalItemResponseListener(CartPpobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String strResponse = response;

        String.format("[%s][%s] %s", "cart_digital_view_item", "RESPONSE", strResponse);

        try {
            JSONObject jsonResponse = new JSONObject(strResponse);
            Boolean error = jsonResponse.getBoolean("error");
            if (!error) {

                if (!jsonResponse.isNull("item")) {

                    JSONObject itemJson = jsonResponse.getJSONObject("item");

                    // bindItem reads fragment.item, so the item must be assigned before that call.
                    fragment.item = new ShopItem(itemJson, 15);

                    fragment.bindItem();

                } else {
                    // A response with no item leaves nothing to show, so the host activity is
                    // closed without a result.
                    fragment.getActivity().finish();
                }

            } else {
                String errorMsg = jsonResponse.getString("error_msg");

                String.format("[%s][%s] %s", "cart_digital_view_item", "ERROR", errorMsg);

                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
