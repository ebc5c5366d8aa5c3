/*
 * Handles the server reply to a discount check for a CartFragment. The reply string is parsed as
 * JSON. On success, the voucher code, note and value are copied into the fragment, its totals are
 * refreshed, and the discount button is hidden. When the server flags an error, error_msg is shown
 * as a toast. The button is re-enabled after success, server error and parse failure alike.
 */
package app.cart;

import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class CartDiscountResponseListener implements Response.Listener {
    public final CartFragment fragment;

    public CartDiscountResponseListener(@NonNull CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "check_discount", "RESPONSE", res);

        try {
            JSONObject json = new JSONObject(res);
            boolean error = json.getBoolean("error");

            if (!error) {
                // A success whose discount is absent or JSON null changes nothing except
                // re-enabling the button.
                if (!json.isNull("discount")) {
                    JSONObject node = json.getJSONObject("discount");

                    fragment.voucherCode = !node.isNull("voucher_code") ? node.getString("voucher_code") : null;
                    String note = !node.isNull("voucher_note") ? node.getString("voucher_note") : null;
                    fragment.views.discountInfo.setText(note);

                    // A null value counts as 0, and it is set before updateDiscountTotal runs so
                    // that call reads the new amount.
                    fragment.discountAmount = !node.isNull("voucher_value") ? node.getInt("voucher_value") : 0;
                    fragment.updateDiscountTotal();

                    fragment.views.discountButton.setVisibility(View.INVISIBLE);
                }
            } else {
                String errorMessage = json.getString("error_msg");
                String.format("[%s][%s] %s", "check_discount", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.views.discountButton.setEnabled(true);
    }
}
