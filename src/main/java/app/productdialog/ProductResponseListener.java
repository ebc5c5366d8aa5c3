/*
 * Volley response listener for the product detail request. It parses the body as JSON and, when
 * success is true and data is present, builds a ShopItem from data (constructor argument 2),
 * stores it on the dialog and asks the dialog to bind it.
 */
package app.productdialog;

import com.android.volley.Response;

import app.model.ShopItem;

import org.json.JSONException;
import org.json.JSONObject;

// File: app/productdialog/ProductResponseListener.java

public final class ProductResponseListener implements Response.Listener<String> {
    public final ProductSetDialog fragment;

    public ProductResponseListener(String tag, ProductSetDialog productSetDialog) {
        fragment = productSetDialog;
    }

    @Override
    public final void onResponse(String result) {
        ProductSetDialog dialog = fragment;
        String response = (String) result;
        String.format("[%s][%s] %s", "view_detail_product", "RESPONSE", response);
        try {
            JSONObject object = new JSONObject(response);
            // If success is missing, getBoolean throws JSONException and control lands in the
            // catch below. That case, a false success and a null data field all leave the dialog's
            // item unchanged.
            if (object.getBoolean("success")) {
                if (!object.isNull("data")) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    dialog.item = new ShopItem(jsonObject, 2);
                    dialog.bindData();
                }
            } else {
                String.format("[%s][%s] %s", "view_detail_product", "ERROR", object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
