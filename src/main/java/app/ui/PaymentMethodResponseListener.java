/*
 * Parses the payment method list response into ProductDetail items, stores them on the owning
 * PaymentMethodSheet and has the sheet rebuild its adapter.
 */
package app.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ProductDetail;
import com.android.volley.Response;

public class PaymentMethodResponseListener implements Response.Listener {
    public final PaymentMethodSheet owner;

    public PaymentMethodResponseListener(PaymentMethodSheet owner2) {
        this.owner = owner2;
    }

    @Override
    public void onResponse(Object response2) {
        String responseString2 = (String) response2;
        boolean success2;
        String tag = PaymentMethodSheet.TAG;
        String.format("[%s][%s] %s", "list_payment_method", "RESPONSE", responseString2);
        try {
            JSONObject root2 = new JSONObject(responseString2);
            // getBoolean throws when success is missing or not boolean-like, and the catch only
            // prints, so the sheet keeps its previous methods; a false flag or null data likewise
            // changes nothing.
            success2 = root2.getBoolean("success");
            if (success2 && !root2.isNull("data")) {
                JSONArray items2 = root2.getJSONArray("data");
                this.owner.methods = ProductDetail.parseList(items2);
                PaymentMethodSheet.setAdapterForType(this.owner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
