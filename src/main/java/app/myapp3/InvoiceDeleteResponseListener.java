/*
 * Handles the reply to deleting a product from an invoice. When the JSON success flag is true, it
 * reloads the invoice through loadInfo(1). It also sets the host activity's result to RESULT_OK
 * without finishing it, so the caller sees the change once the user leaves.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceDeleteResponseListener implements Response.Listener {
    public final InvoiceUpdateFragment fragment;

    public InvoiceDeleteResponseListener(InvoiceUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        String TAG = InvoiceUpdateFragment.TAG;

        String.format("[%s][%s] %s", "delete_invoice_product", "RESPONSE", strResponse);
        try {
            JSONObject jsonObject = new JSONObject(strResponse);

            if (jsonObject.getBoolean("success")) {
                fragment.loadInfo(1);
                if (fragment.getActivity() != null) {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                }
            }
        } catch (JSONException e) {
            // A false flag leaves the screen unchanged. A malformed reply or a missing success key
            // does the same and is only printed.
            e.printStackTrace();
        }
    }
}
