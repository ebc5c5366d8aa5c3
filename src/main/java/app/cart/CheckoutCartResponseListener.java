/*
 * Handles the reply to the cart-header checkout request. When the server reports no error it opens
 * CartAct for the seller at the adapter's selected position, passing that seller's ids and origin
 * location as extras, then closes the header activity. A reported error shows error_msg as a
 * toast. Both that case and unreadable JSON re-enable the checkout button.
 */
package app.cart;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.cart.CartAct;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutCartResponseListener implements Response.Listener {

    public final CartHeaderFragment fragment;

    public CheckoutCartResponseListener(CartHeaderFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onResponse(Object response) {

        String _response = (String) response;

        String.format("[%s][%s] %s", "checkout", "RESPONSE", _response);

        try {

            JSONObject object = new JSONObject(_response);
            boolean error     = object.getBoolean("error");

            if (!error) {

                // Every extra is read from cartHeaders at adapter.selectedPosition when the reply
                // arrives, not when the request was sent. If the selection changed in between, the
                // next screen gets another seller's data.
                Intent intent = new Intent(this.fragment.getContext(), CartAct.class);

                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", this.fragment.cartHeaders.get(this
                        .fragment.adapter.selectedPosition).supplierViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_province", this.fragment.cartHeaders.get(this
                        .fragment.adapter.selectedPosition).provinceId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_city", this.fragment.cartHeaders.get(this
                        .fragment.adapter.selectedPosition).cityId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_district", this.fragment.cartHeaders.get(this
                        .fragment.adapter.selectedPosition).districtId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_name_district", this.fragment.cartHeaders.get(
                        this.fragment
                                .adapter
                                .selectedPosition)
                        .districtName);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id", this.fragment.cartHeaders.get(this
                        .fragment.adapter.selectedPosition).parentViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_partner_id", this.fragment.cartHeaders.get(this
                        .fragment.adapter.selectedPosition).partnerViewUid);

                this.fragment.startActivity(intent);

                // Finishing after startActivity removes the header list from the task, so Back
                // from CartAct does not return here.
                this.fragment.getActivity().finish();

            } else {

                String errorMsg = object.getString("error_msg");
                String.format("[%s][%s] %s", "checkout", "ERROR", errorMsg);

                Toast.makeText(this.fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                this.fragment.viewHolder.checkoutButton.setEnabled(true);
            }

        } catch (JSONException e) {

            // A reply that is not JSON, or that lacks error or error_msg, ends here.
            e.printStackTrace();
            this.fragment.viewHolder.checkoutButton.setEnabled(true);
        }
    }
}
