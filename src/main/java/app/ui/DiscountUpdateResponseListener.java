/*
 * Handles the reply to a discount update sent from DiscountEditDialog. On success it dismisses the
 * dialog and reloads the partner selector's discounts at the selector's current filter position.
 * On failure it shows error_msg in a long toast.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountUpdateResponseListener implements Response.Listener {

    public final DiscountEditDialog owner;

    public DiscountUpdateResponseListener(DiscountEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "discount_update", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            boolean success = jsonResponse.getBoolean("success");
            if (success) {
                // The dialog closes before the list reloads; the reload reuses filterPosition, so
                // the user stays on the same filter.
                owner.getDialog().dismiss();
                owner.partnerSelector.loadDiscounts(owner.partnerSelector.filterPosition);
            } else {
                String error = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "discount_update", "ERROR", error);

                Toast.makeText(owner.getContext(), error,
                        Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Bad JSON or a missing key only prints a trace, with no toast.
            e.printStackTrace();
        }

        // Runs after success, failure and JSON errors alike, so the submit button is always
        // enabled again.
        owner.holder.submitButton.setEnabled(true);
    }
}
