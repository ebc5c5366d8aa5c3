/*
 * Handles the server reply to a partner change made from a DiscountEditDialog. On success it
 * copies partner_name and partner_view_uid from the data object into the dialog's state, restyles
 * the partner button, closes both dialogs and reloads the discount list. On failure it shows the
 * server's message in a toast. An empty partner name is treated as removing the partner.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePartnerResponseListener implements Response.Listener {
    public final DiscountEditDialog fragment;

    public ChangePartnerResponseListener(DiscountEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        // Volley passes the body as Object, and this listener expects it to come from a string
        // request.
        String response = (String) o;
        String.format("[%s][%s] %s", "update_change_partner", "RESPONSE", response);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // getBoolean throws JSONException when success is missing; the catch below then leaves
            // every field and view unchanged.
            boolean success = jsonResponse.getBoolean("success");
            if (success) {
                // With a null data object, selectedValue keeps whatever the dialog already held,
                // and the check below uses that older value.
                if (!jsonResponse.isNull("data")) {
                    JSONObject jsonData = jsonResponse.getJSONObject("data");
                    fragment.selectedValue = jsonData.getString("partner_name");
                    // A JSON null clears the uid; calling getString on it would store the text
                    // "null" instead.
                    if (!jsonData.isNull("partner_view_uid")) {
                        fragment.discountData.partnerViewUid = jsonData.getString("partner_view_uid");
                    } else {
                        fragment.discountData.partnerViewUid = null;
                    }
                }
                // An empty name resets the button to the add label in grey and clears partnerName;
                // any other name is shown on the button in the primary colour and saved as
                // partnerName.
                if (fragment.selectedValue.equals("")) {
                    Toast.makeText(fragment.getContext(), R.string.my_list_delete_partner_message, Toast.LENGTH_SHORT).show();
                    fragment.holder.partnerButton.setText(fragment.getString(R.string.my_list_button_partner_add_title));
                    fragment.holder.partnerButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.colorGrey));
                    fragment.discountData.partnerName = null;
                } else {
                    Toast.makeText(fragment.getContext(), R.string.my_list_username_found_partner_message, Toast.LENGTH_SHORT).show();
                    fragment.holder.partnerButton.setText(fragment.selectedValue);
                    fragment.holder.partnerButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary));
                    fragment.discountData.partnerName = fragment.selectedValue;
                }
                // Two separate dismissals: first the dialog held in the fragment's dialog field,
                // then the DialogFragment's own window.
                fragment.dialog.dismiss();
                fragment.getDialog().dismiss();
                // Reloads with the selector's current filterPosition, so the list keeps its active
                // filter after the change.
                fragment.partnerSelector.loadDiscounts(fragment.partnerSelector.filterPosition);
                // Called last, so the label is built from the discountData fields already updated
                // above.
                DiscountEditDialog.updatePartnerLabel(fragment);
            } else {
                // getString throws when message is missing, which falls into the catch and shows
                // nothing.
                String message = jsonResponse.getString("message");
                String.format("[%s][%s] %s", "update_change_partner", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A malformed reply is only printed, and the UI stays as it was before the request.
            e.printStackTrace();
        }
    }
}
