/*
 * Parses the server's reply to the bulk-cart request and acts on it. On success with an item node,
 * it opens CartAct, passing the origin province, city and district and any parent or partner ids
 * as extras. When the error flag is set, it shows the server's message in a toast. In both cases,
 * and after a caught JSONException, it re-enables the adapter's cart bar, which the click handler
 * disabled before sending.
 */
package app.cart.list;

import com.android.volley.Response;
import android.content.Intent;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.act.cart.CartAct;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBulkCartListener implements Response.Listener {
    public final AppListAdapter adapter;

    public AddBulkCartListener(AppListAdapter parentAdapter) {
        adapter = parentAdapter;
    }

    @Override
    public void onResponse(Object response) {
        String TRACK = "add_bulk_cart";
        // The request is a StringRequest, so the raw body arrives here as a String.
        String strResp = (String) response;
        int logFlag = AppListAdapter.LOG_FLAG;
        String.format("[%s][%s] %s", TRACK, "RESPONSE", strResp);
        try {
            JSONObject jsonObject = new JSONObject(strResp);
            // Cek error node pada json
            boolean error = jsonObject.getBoolean("error");

            if (!error) {
                // A success reply with a missing or null item node opens nothing; the cart bar is
                // still re-enabled below.
                if (!jsonObject.isNull("item")) {
                    JSONObject user = jsonObject.getJSONObject("item");
                    Intent openCartIntent = new Intent(adapter.context, CartAct.class);
                    // getString and getInt throw JSONException when a field is absent, which skips
                    // startActivity and lands in the catch block.
                    openCartIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", user.getString("app_view_uid"));
                    openCartIntent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_province", user.getInt("province"));
                    openCartIntent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_city", user.getInt("city"));
                    openCartIntent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_district", user.getInt("district"));
                    openCartIntent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_name_district", user.getString("district_name"));

                    // isNull is true for an absent key as well as a JSON null, so in either case
                    // the optional extra is simply left off the intent.
                    if (!user.isNull("parent_view_uid")) {
                        openCartIntent.putExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id", user.getString("parent_view_uid"));
                    }

                    if (!user.isNull("partner_view_uid")) {
                        openCartIntent.putExtra("com.welvevex.buataplikasiandroid.selected_list_partner_id", user.getString("partner_view_uid"));
                    }

                    adapter.context.startActivity(openCartIntent);
                }
            } else {
                // Error message
                String errorMsg = jsonObject.getString("error_msg");
               String.format("[%s][%s] %s", TRACK, "ERROR", errorMsg);
                Toast.makeText(adapter.context,
                        errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }

        // This sits outside the try so that it runs after success, a server error and a parse
        // failure alike.
        adapter.cartBar.setEnabled(true);
    }
}
