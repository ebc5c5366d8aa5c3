/*
 * Success callback for the order-detail request. When success is true and data is present, it
 * parses data into a DomainPurchase with mode 3, stores it on the fragment and fills the
 * confirmation views.
 */
package app.checkout;

import com.android.volley.Response;
import app.model.DomainPurchase;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailResponseListener implements Response.Listener {
    public final ConfirmationFragment owner;

    public OrderDetailResponseListener(ConfirmationFragment confirmationFragment) {
        owner = confirmationFragment;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        String.format("[%s][%s] %s", "view_detail_payment", "RESPONSE", resp);
        try {
            JSONObject jObj = new JSONObject(resp);
            if (jObj.getBoolean("success") && !jObj.isNull("data")) {
                JSONObject dataArray = jObj.getJSONObject("data");
                DomainPurchase order = new DomainPurchase(dataArray, 3);
                // Setting order before filling also tells onStart not to resend the request.
                owner.order = order;

                ConfirmationFragment.fillOrderDetails(owner);
            }
        } catch (JSONException e) {
            // A missing or malformed field leaves order null and the views unfilled.
            e.printStackTrace();
        }
    }
}
