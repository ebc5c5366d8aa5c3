/*
 * Handles the bill-detail response for a BillFragment. It parses the JSON body, stores the header
 * product on the fragment, and stores either a product list or a single selected product. It then
 * copies the fragment's code, input value and label onto the header product and binds that product
 * to the view.
 */
package app.melsato;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.PaymentProduct;

public class BillDetailResponseListener implements Response.Listener {

    public final BillFragment fragment;

    public BillDetailResponseListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        String requestBody = (String) response;

        String.format("[%s][%s] %s", "view_bill", "RESPONSE", requestBody);

        try {

            JSONObject obj = new JSONObject(requestBody);
            boolean success = obj.getBoolean("success");

            if (success) {

                // When data is null, the fragment fields are left as they were, and the binding
                // below still receives whatever product the fragment already holds.
                if (!obj.isNull("data")) {
                    JSONObject data = obj.getJSONObject("data");
                    JSONObject header = data.getJSONObject("header");

                    fragment.product = new PaymentProduct(header);

                    // Codes PD and INP expect details as an array of choices. Any other code
                    // expects details to be a single object.
                    if (fragment.code.equals("PD") || fragment.code.equals("INP")) {

                        JSONArray details = data.getJSONArray("details");
                        fragment.productList = PaymentProduct.parseList(details);

                    } else {

                        JSONObject detail = data.getJSONObject("details");

                        fragment.selectedProduct = new PaymentProduct(detail);
                    }

                    // Initialize derived value to original product object
                    fragment.product.codeValue = fragment.code;
                    fragment.product.inputValue = fragment.inputValue;
                    fragment.product.labelValue = fragment.label;

                    // Tapping the value layout opens the region picker, which reads the
                    // productList assigned above.
                    fragment.binding.valueLayout.setOnClickListener(new RegionPickerClickListener(fragment));
                }

                fragment.binding.setData(fragment.product);
            }

        } catch (JSONException e) {
            // Reached on a malformed body, a missing key, or a success value that is not boolean.
            // Fields assigned before the failure keep their new values.
            e.printStackTrace();
        }
    }
}
