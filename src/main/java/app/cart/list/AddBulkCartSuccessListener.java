/*
 * Handles the server reply to a bulk add-to-cart request. A reply with a false "error" flag and a
 * non-null item opens the cart screen, passing the item's app view id and its origin province,
 * city and district. A true flag shows the server's "error_msg" as a short toast. Whether the
 * reply succeeds, fails or cannot be parsed as JSON, the adapter's cart layout is re-enabled
 * afterwards.
 */
package app.cart.list;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.cart.CartAct;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBulkCartSuccessListener implements Response.Listener<String> {
    public final ItemListAdapter owner;

    public AddBulkCartSuccessListener(ItemListAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "add_bulk_cart", "RESPONSE", response);
        try {
            JSONObject obj  = new JSONObject(response);
            if (!obj.getBoolean("error")) {
                // A success reply whose item is missing or null opens nothing but still re-enables
                // the layout.
                if (!obj.isNull("item")) {
                    JSONObject ob   = obj.getJSONObject("item");
                    Intent intent   = new Intent(owner.context, CartAct.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ob.getString("app_view_uid"));
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_province", ob.getInt("province"));
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_city", ob.getInt("city"));
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_district", ob.getInt("district"));
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_name_district", ob.getString("district_name"));

                    // Parent and partner ids are optional and are left off the intent when missing
                    // or null.
                    if (!ob.isNull("parent_view_uid")) {
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id", ob.getString("parent_view_uid"));
                    }
                    if (!ob.isNull("partner_view_uid")) {
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_partner_id", ob.getString("partner_view_uid"));
                    }
                    owner.context.startActivity(intent);
                }
            } else {
                String error = obj.getString("error_msg");
                String.format("[%s][%s] %s", "add_bulk_cart", "ERROR", error);
                Toast.makeText(owner.context, error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed reply, or one missing a required field such as "province", lands here
            // and opens nothing.
            e.printStackTrace();
        }
        owner.cartLayout.setEnabled(true);
    }
}
