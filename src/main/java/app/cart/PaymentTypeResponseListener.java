/*
 * Fills PaymentTypeFragment's list from the payment-type service's JSON reply. Each entry of
 * "payment_type" becomes a CodeValue whose fields are reused for other meanings, and the list is
 * shown through InfoAdapter, which also receives the fragment. A null "payment_type" ends the
 * activity with RESULT_OK. An error reply shows error_msg, and a parse failure shows a fixed
 * toast.
 */
package app.cart;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cart2.InfoAdapter;
import app.model.CodeValue;

public class PaymentTypeResponseListener implements Response.Listener {

    public final PaymentTypeFragment fragment;

    public PaymentTypeResponseListener(PaymentTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Object[] objArr = new Object[3];
        objArr[0] = "view_payment_type";
        objArr[1] = "RESPONSE";
        objArr[2] = response;
        String.format("[%s][%s] %s", objArr);
        try {
            JSONObject responseObject = new JSONObject(response);
            // A missing "error" key throws JSONException, which is reported in a toast.
            if (!responseObject.getBoolean("error")) {
                // No payment types to choose from: close the screen
                if (responseObject.isNull("payment_type")) {
                    this.fragment.getActivity().setResult(android.app.Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                    return;
                }
                JSONArray paymentTypesArray = responseObject.getJSONArray("payment_type");
                int length = paymentTypesArray.length();
                // The list is replaced on every response, so the adapter never shows entries from
                // an earlier reply.
                this.fragment.paymentTypes = new ArrayList();
                for (int i = 0; i < length; i++) {
                    CodeValue paymentType = new CodeValue();
                    // The mapping is id to count, title to code, detail to name and type to
                    // amount; a missing key in any entry throws and aborts the whole list.
                    paymentType.count = paymentTypesArray.getJSONObject(i).getInt("id");
                    paymentType.code = paymentTypesArray.getJSONObject(i).getString("title");
                    paymentType.name = paymentTypesArray.getJSONObject(i).getString("detail");
                    paymentType.amount = paymentTypesArray.getJSONObject(i).getInt("type");
                    this.fragment.paymentTypes.add(paymentType);
                }
                InfoAdapter adapter = new InfoAdapter(
                        this.fragment.getActivity(),
                        R.layout.list_cart_payment_type,
                        this.fragment.paymentTypes,
                        this.fragment
                );
                // The list is shown only after every entry has parsed; one bad entry leaves the
                // previous adapter in place.
                this.fragment.views.list.setAdapter(adapter);
                return;
            }
            String errorMessage = responseObject.getString("error_msg");
            String.format("[%s][%s] %s", "view_payment_type", "ERROR", errorMessage);
            Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.fragment.getContext(), "Unable to load payment types", Toast.LENGTH_SHORT).show();
        }
    }

}
