/*
 * Volley success callback for the payment-method list. It parses the `data` array into the host's
 * `paymentMethods`, then finds the entry whose `type` equals the selected order's `method`. It
 * shows that entry's title in the payment label and loads its icon with Glide. Failure flags, a
 * missing `data` or bodies that are not JSON leave the label and icon as they were.
 */
package app.checkout;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import app.model.ProductDetail;
import app.util2.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodResponseListener implements Response.Listener {

    public final CheckoutDomainFragment host;

    public PaymentMethodResponseListener(CheckoutDomainFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object response) {
        String responseLog = String.format("[%s][%s] %s",
                "payment_method", "RESPONSE", response);

        try {
            // The body is cast to String, so this listener must be attached to a string request. A
            // missing `success` key throws and is handled by the catch below.
            JSONObject jsonObject = new JSONObject((String)response);
            boolean success = jsonObject.getBoolean("success");

            // Save the data
            if (success && !jsonObject.isNull("data")) {
                // Requires selectedOrder to be set before this response arrives, because the loop
                // below reads its method.
                host.paymentMethods = ProductDetail.parseList(jsonObject.getJSONArray("data"));

                // Bind the data
                for (int i = 0; i < host.paymentMethods.size(); i++) {
                    // Only the first matching entry is shown, because of the `break` below. If no
                    // type matches, the label and icon keep whatever they showed before, even
                    // though `paymentMethods` has already been replaced.
                    if (host.selectedOrder.method == host.paymentMethods.get(i).type) {
                        String textPayment = host.paymentMethods.get(i).title;
                        host.views.selectPaymentLabel.setText(textPayment);
                        // The icon URL is the fixed reference path plus the entry's icon value,
                        // for example an icon of `bank.png` gives `.../api/reference/bank.png`.
                        String urlPayment = "https://www.appbuilder.example/api/reference/"
                                + host.paymentMethods.get(i).icon;
                        // Glide shows the placeholder while the image loads and is tied to the
                        // host's context for its request lifetime.
                        Glide.with(host.context).load(urlPayment)
                                .apply(AppUtils.createPlaceholderOptions())
                                .into(host.views.selectPaymentIcon);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
