/*
 * Parses the server reply to a discount check for a CartServiceVariantFragment. On success with a
 * discount object, the voucher code, note and value go into the fragment, totals are recomputed
 * through updateTotalsWithDiscount, and the discount button is hidden. When the server flags an
 * error, its error_msg is toasted. The button is re-enabled after every reply, including one that
 * fails to parse.
 */
package app.cart;

import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountResponseListener implements Response.Listener {
    public final CartServiceVariantFragment fragment;

    public DiscountResponseListener(@NonNull CartServiceVariantFragment fragment) {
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
                // An absent or JSON-null discount leaves the code, amount and note as they were.
                if (!json.isNull("discount")) {
                    JSONObject node = json.getJSONObject("discount");

                    fragment.discountCode = !node.isNull("voucher_code") ? node.getString("voucher_code") : null;
                    String note = !node.isNull("voucher_note") ? node.getString("voucher_note") : null;
                    fragment.views.discountInfo.setText(note);

                    // The amount defaults to 0 when the value is null, and it must be set before
                    // the totals are recomputed on the next line.
                    fragment.discountAmount = !node.isNull("voucher_value") ? node.getInt("voucher_value") : 0;
                    fragment.updateTotalsWithDiscount();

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
