/*
 * Handles the Volley reply to a discount-code check for a DiscountDialogFragment. A reply with
 * "error" false and a "discount" object copies the voucher code, note and value into the owner. It
 * also hides the owner's type button and points its save button at a TotalUpdateClickListener. An
 * "error" reply shows "error_msg" as a short toast, and the type button is re-enabled after every
 * reply.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckDiscountListener implements Response.Listener {

    public final DiscountDialogFragment owner;

    public CheckDiscountListener(DiscountDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        String.format("[%s][%s] %s", "check_discount", "RESPONSE", response);
        try {
            JSONObject object = new JSONObject(response);
            // getBoolean throws when "error" is missing or not a boolean, which sends control to
            // the catch below.
            if (!object.getBoolean("error")) {
                if (!object.isNull("discount")) {
                    JSONObject discount = object.getJSONObject("discount");
                    // isNull is true for a missing key as well as for JSON null, so absent fields
                    // become null, and 0 for the value. For example,
                    // {"voucher_code":"A1","voucher_value":15} gives title "A1", subtitle null and
                    // requestType 15.
                    this.owner.title = discount.isNull("voucher_code") ? null : discount.getString("voucher_code");
                    this.owner.subtitle = discount.isNull("voucher_note") ? null : discount.getString("voucher_note");
                    this.owner.holder.infoText.setText(this.owner.subtitle);
                    this.owner.requestType = discount.isNull("voucher_value") ? 0 : discount.getInt("voucher_value");
                    // The type button is hidden here, but the step after the try still enables it.
                    this.owner.holder.typeButton.setVisibility(android.view.View.INVISIBLE);
                    this.owner.holder.saveButton.setOnClickListener(new TotalUpdateClickListener(this.owner));
                }
            } else {
                String message = object.getString("error_msg");
                String.format("[%s][%s] %s", "check_discount", "ERROR", message);
                Toast.makeText(this.owner.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sits after the try so the button comes back even when parsing throws.
        this.owner.holder.typeButton.setEnabled(true);
    }
}
