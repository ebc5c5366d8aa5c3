/*
 * Handles the reply that lists payment methods for the plugin checkout. On success with data, the
 * list is parsed into the fragment. The first entry whose type equals the checkout's method then
 * sets the payment label and loads its icon with Glide. Whatever the reply, the minus, plus and
 * continue buttons are enabled again.
 */
package app.myapp3;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ProductDetail;
import app.util2.AppUtils;

public class PaymentMethodResponseListener implements Response.Listener {

    public final MyAppPluginCheckoutFragment fragment;

    public PaymentMethodResponseListener(MyAppPluginCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        final String response = (String) object;

        final String logHeader = "payment_method";
        String.format("[%s][%s] %s", logHeader, "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            boolean success = jObj.getBoolean("success");
            if (success) {
                // A successful reply with null or missing data keeps the fragment's earlier
                // pluginList and leaves the label as it was.
                if(!jObj.isNull("data")) {
                    fragment.pluginList = ProductDetail.parseList(jObj.getJSONArray("data"));
                    for (int i = 0; i < fragment.pluginList.size(); i++) {
                        // The loop stops at the first match; if no entry matches, the label and
                        // icon keep their earlier content.
                        if (fragment.checkout.method == fragment.pluginList.get(i).type) {
                            fragment.views.paymentLabel.setText(fragment.pluginList.get(i).title);

                            // The entry's icon value is a path that is appended to the reference
                            // base URL.
                            String url = "https://www.appstudio.example/api/reference/" + fragment.pluginList.get(i).icon;
                            // The placeholder options from AppUtils are applied to the load before
                            // the image is placed into paymentIcon.
                            Glide.with(fragment.context)
                                    .load(url)
                                    .apply(AppUtils.createPlaceholderOptions())
                                    .into(fragment.views.paymentIcon);

                            break;
                        }
                    }
                }
            }

            // These controls are enabled on every reply, as the error listener does, so a false
            // success or a null data does not leave the user on a disabled screen.
            fragment.views.minusButton.setEnabled(true);
            fragment.views.plusButton.setEnabled(true);
            fragment.views.continueButton.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();

            fragment.views.minusButton.setEnabled(true);
            fragment.views.plusButton.setEnabled(true);
            fragment.views.continueButton.setEnabled(true);
        }
    }

}
