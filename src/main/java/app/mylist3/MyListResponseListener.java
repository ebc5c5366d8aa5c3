/*
 * Loads a list's product variants and courier services from a JSON reply into fragment.myList. An
 * error reply is shown as a toast with its error_msg. A success with a non-null "list" object
 * first replaces productVariants and sets up their adapter, then does the same for
 * courierServices. A JSON error is printed, and whatever was already applied stays in place.
 */
package app.mylist3;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShopItemVariant;
import app.model.ProductVariant;

public class MyListResponseListener implements Response.Listener {
    public final MyListServiceFragment fragment;

    public MyListResponseListener(MyListServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String cleanResponse = (String) response;
        String.format("[%s][%s] %s", "view_my_list", "RESPONSE", cleanResponse);
        try {
            JSONObject res = new JSONObject(cleanResponse);
            if (res.getBoolean("error")) {
                String errorMsg = res.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_list", "ERROR", errorMsg);
                Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            } else {
                if (!res.isNull("list")) {
                    JSONArray listItems = res.getJSONObject("list").getJSONArray("list_product_variant");
                    fragment.myList.productVariants = ShopItemVariant.parseListFull(listItems);
                    fragment.setupVariantAdapter();
                    // The variants are already stored and their adapter is set up before this
                    // lookup. So a missing "list_courrier_service" array throws after the first
                    // half of the reply has been applied.
                    listItems = res.getJSONObject("list").getJSONArray("list_courrier_service");
                    fragment.myList.courierServices = ProductVariant.parseDetailList(listItems);
                    fragment.setupCourierAdapter();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
