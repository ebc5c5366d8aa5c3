/*
 * Handles the prepaid inquiry reply. When success is true and data is non-null, it builds the
 * fragment's product from data, copies codeValue onto it, binds it and sets the confirm listener.
 * Other replies leave the screen unchanged, and JSON errors are printed.
 */
package app.melsato;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.PaymentProduct;

public class PrepaidResponseListener implements Response.Listener {
    final PrepaidConfirmFragment fragment;

    public PrepaidResponseListener(PrepaidConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;

        String.format("[%s][%s] %s",
                "view_prepaid",
                "RESPONSE",
                json);
        try {
            JSONObject jObj = new JSONObject(json);
            boolean error = jObj.getBoolean("success");
            if (error && !jObj.isNull("data")) {
                JSONObject data = jObj.getJSONObject("data");
                fragment.product = new PaymentProduct(data);
                // codeValue comes from the fragment's arguments, not the reply, so it is set after
                // parsing.
                fragment.product.codeValue = fragment.codeValue;
                fragment.binding.setData(fragment.product);

                // Set after product is assigned, because ConfirmClickListener reads
                // product.totalPrice on tap.
                fragment.binding.buttonConfirmPayment.setOnClickListener(new ConfirmClickListener(fragment));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
