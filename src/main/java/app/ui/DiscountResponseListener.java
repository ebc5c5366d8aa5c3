/*
 * Fills DiscountEditDialog from the server's discount reply. On success the first element of the
 * data array becomes a Voucher, which is bound into the dialog before courier icons are loaded. On
 * failure the server's message is shown as a long toast.
 */
package app.ui;

import android.widget.Toast;

import app.model.Voucher;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountResponseListener implements Response.Listener<String> {
    public final DiscountEditDialog fragment;
    public DiscountResponseListener(DiscountEditDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "discount_view", "RESPONSE", response);
        try {
            JSONObject resp = new JSONObject(response);
            if (resp.getBoolean("success")) {
                // A null or empty data array leaves the dialog unchanged.
                if (!resp.isNull("data") && resp.getJSONArray("data").length() > 0) {
                    JSONObject dt = resp.getJSONArray("data").getJSONObject(0);
                    fragment.discountData = new Voucher(dt, 1);
                    // discountData is assigned first because both static helpers below are called
                    // after it.
                    DiscountEditDialog.bindDiscount(fragment);
                    DiscountEditDialog.loadCourierIcons(fragment);
                }
            } else {
                String msg = resp.getString("message");
                String.format("[%s][%s] %s", "discount_view", "ERROR", msg);
                Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
