/*
 * Refreshes the product's variants from a view_my_list reply. When error is false and list is
 * present, list_product_variant is parsed into fragment.product.productVariants and
 * bindVariantAdapter shows it. An error reply toasts its error_msg.
 */
package app.mylist3;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShopItemVariant;

public class ViewMyListResponseListener implements Response.Listener {
    public final MyListProductUpdateFragment fragment;

    public ViewMyListResponseListener(MyListProductUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "view_my_list", "RESPONSE", responseString);
        JSONObject responseJSON;
        try {
            responseJSON = new JSONObject(responseString);
            // Here error, not success, picks the branch. A missing error key or
            // list_product_variant array throws, and the catch only logs it, leaving the old
            // variants in place.
            if (!responseJSON.getBoolean("error")) {
                if (!responseJSON.isNull("list")) {
                    responseJSON = responseJSON.getJSONObject("list");
                    JSONArray productVariantArray = responseJSON
                            .getJSONArray("list_product_variant");
                    fragment.product.productVariants = ShopItemVariant
                            .parseListFull(productVariantArray);
                    fragment.bindVariantAdapter();
                }
            } else {
                String error = responseJSON.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_list", "ERROR", error);
                Toast.makeText(fragment.getActivity(), error,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
