/*
 * Handles the confirm-invoice response by parsing the body as JSON. When the success flag is true,
 * it marks the host activity's result as OK and reloads the invoice in the fragment.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaymentSuccessListener implements Response.Listener {
    public final InvoicePreviewFragment fragment;

    public ConfirmPaymentSuccessListener(InvoicePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        final String LOG_TAG = InvoicePreviewFragment.TAG;
        String.format("[%s][%s] %s", "confirm_invoice", "RESPONSE", response);

        try {
            JSONObject object = new JSONObject(response);
            boolean success = object.getBoolean("success");
            if (success) {
                // A detached fragment has no activity, so the result is skipped in that case, but
                // the invoice is still reloaded.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                }

                fragment.loadInvoice();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
