/*
 * Fills the bill confirmation screen from a details response. The data object becomes the
 * fragment's selected product, takes the fragment's code and name, is bound to the layout and is
 * then passed to showBillDetails. Responses without success or data change nothing, and parse
 * errors are only printed.
 */
package app.melsato;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.PaymentProduct;

public class DataPlanDetailResponseListener implements Response.Listener {
    public final ConfirmBillFragment fragment;

    public DataPlanDetailResponseListener(ConfirmBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String dataResponse = (String) response;
        String message = String.format("[%s][%s] %s", "view_data", "RESPONSE", dataResponse);

        try {
            JSONObject jsonObject = new JSONObject(dataResponse);
            boolean success = jsonObject.getBoolean("success");

            if (success && !jsonObject.isNull("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                this.fragment.selectedProduct = new PaymentProduct(data);
                // Set before binding so that the layout shows the fragment's code and name.
                this.fragment.selectedProduct.codeValue = this.fragment.code;
                this.fragment.selectedProduct.nameValue = this.fragment.name;
                this.fragment.binding.setData(this.fragment.selectedProduct);

                // Runs after setData, so the details step works on the product just bound.
                ConfirmBillFragment.showBillDetails(this.fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
