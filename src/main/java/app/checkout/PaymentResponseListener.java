/*
 * Handles the payment order reply. When success is true and data is present, it passes the
 * returned unique_id to ConfirmationDomainActivity and finishes the hosting activity. On every
 * path, including success false, null data and a JSON parse failure, the payment button is
 * re-enabled.
 */
package app.checkout;

import com.android.volley.Response;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.act.web.ConfirmationDomainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResponseListener implements Response.Listener {

    public final CheckoutDomainFragment paymentFragment;

    public PaymentResponseListener(CheckoutDomainFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        String.format("[%s][%s] %s", "web_payment", "RESPONSE", strResponse);
        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            if (jsonObject.getBoolean("success")) {
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // getString throws if unique_id is missing; control then jumps to the catch,
                    // which skips navigation but still re-enables the button.
                    String uniqueId = data.getString("unique_id");

                    Intent intent = new Intent(paymentFragment.getActivity(), ConfirmationDomainActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", uniqueId);
                    paymentFragment.startActivity(intent);
                    // Finishing the host removes the checkout screen, so going back from the
                    // confirmation screen does not return to it.
                    paymentFragment.getActivity().finish();
                }
            }
            // Also reached right after finish, and whenever success is false or data is null.
            paymentFragment.views.paymentButton.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            paymentFragment.views.paymentButton.setEnabled(true);
        }
    }
}
