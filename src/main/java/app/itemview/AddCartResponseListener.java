/*
 * Reads the server's reply to an add-to-cart call, whose body arrives as a JSON string. On success
 * it builds a cart intent from the fragment's product: its app view, origin province, city,
 * district and district name, plus parent and partner ids when present. It then either opens the
 * cart or only shows a warning toast, depending on the fragment's stayAfterAdd. On a server error
 * it shows the returned error_msg. Each handled path, including malformed JSON, turns the
 * add-to-cart button back on.
 */
package app.itemview;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CartAct;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCartResponseListener implements Response.Listener {
    public final ProductViewFragment fragment;

    public AddCartResponseListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String)response;
        String.format("[%s][%s] %s", "add_cart", "RESPONSE", responseString);
        try {
            // A body that is not JSON or lacks "error" throws JSONException and lands in the catch
            // below.
            JSONObject responseObject = new JSONObject(responseString);
            boolean error = responseObject.getBoolean("error");
            if (!error) {
                Intent intent = new Intent(fragment.getContext(), CartAct.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.product.appViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_province", fragment.product.provinceId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_city", fragment.product.cityId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_district", fragment.product.districtId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_name_district", fragment.product.districtName);
                // Optional ids are put only when non-null, so the cart screen finds the extra
                // absent rather than holding a null.
                if (fragment.product.parentViewUid != null) {
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id", fragment.product.parentViewUid);
                }
                if (fragment.product.partnerViewUid != null) {
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_partner_id", fragment.product.partnerViewUid);
                }
                // When stayAfterAdd is 1 the cart is not opened and a warning toast shows
                // instead, though the server reported no error.
                if (fragment.stayAfterAdd == 1) {
                    Toast.makeText(fragment.getContext(), R.string.item_view_info_warning_cart, Toast.LENGTH_SHORT).show();
                } else {
                    fragment.startActivity(intent);
                }
                // Runs after either branch above, so the button is usable again whether the cart
                // opened or the toast showed.
                fragment.holder.addCartButton.setEnabled(true);
            } else {
                // getString throws if error_msg is missing, which sends control to the catch and
                // still re-enables the button.
                String errorMessage = responseObject.getString("error_msg");
                String.format("[%s][%s] %s", "add_cart", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                fragment.holder.addCartButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.holder.addCartButton.setEnabled(true);
        }
    }
}
