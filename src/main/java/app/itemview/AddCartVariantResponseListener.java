/*
 * Handles the add-to-cart reply by parsing the body as JSON and letting its boolean "error" field
 * pick the path. On success the variant sheet is closed and the cart screen is opened with the
 * product's view ids and origin location, or only a toast shows if stayAfterAdd asks to stay. On a
 * server error the message is shown and the sheet's buttons are enabled again. A body that is not
 * JSON, or lacks the expected keys, only prints a stack trace.
 */
package app.itemview;

import com.android.volley.Response;
import android.content.Intent;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CartAct;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCartVariantResponseListener implements Response.Listener {
    public final ProductViewFragment fragment;

    public AddCartVariantResponseListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers its body as a String; any other type throws
        // ClassCastException, which the JSON catch below does not handle.
        String result = (String) response;

        String TAG_REQUEST = "add_cart_variant";
        String.format("[%s][%s] %s", TAG_REQUEST, "RESPONSE", result);
        try {
            JSONObject object = new JSONObject(result);
            // Check for error node in json
            if (!object.getBoolean("error")) {
                // The sheet may be null on this path, so it is dismissed only when present.
                if (fragment.variantSheet != null) {
                    fragment.variantSheet.dismiss();
                }
                Intent intent = new Intent(fragment.getContext(), CartAct.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.product.appViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_province", fragment.product.provinceId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_city", fragment.product.cityId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_district", fragment.product.districtId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_origin_name_district", fragment.product.districtName);
                // The parent id is added only when set, so the cart screen sees the extra as
                // absent rather than null.
                if (fragment.product.parentViewUid != null) intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id", fragment.product.parentViewUid);

                // With stayAfterAdd at exactly 1 the item stays added, but only a warning toast shows
                // and the cart screen is not opened.
                if (fragment.stayAfterAdd == 1) {
                    Toast.makeText(fragment.getContext(), R.string.item_view_info_warning_cart, Toast.LENGTH_SHORT).show();
                } else {
                    fragment.startActivity(intent);
                }
            } else {
                // The server's own message is shown as it comes, and the sheet's buttons are
                // enabled again for another try.
                String errorMsg = object.getString("error_msg");
                String.format("[%s][%s] %s", TAG_REQUEST, "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                fragment.variantSheet.views.buyButton.setEnabled(true);
                fragment.variantSheet.views.cartButton.setEnabled(true);
            }
        } catch (JSONException e) {
            // A malformed body, or a missing "error" or "error_msg" key, ends here with no toast
            // and no button change.
            e.printStackTrace();
        }
    }
}
