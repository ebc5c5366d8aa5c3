/*
 * Volley listener for creating a product variant. On success it sets the activity result to OK,
 * reloads the owner's variant list and closes the dialog. On a server error it toasts the message
 * and re-enables the save button.
 */
package app.ui;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductVariantCreateResponse implements Response.Listener {
    public final VariantDialog owner;

    public ProductVariantCreateResponse(VariantDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "my_list_product_variant_create", "RESPONSE", responseStr);

        try {
            JSONObject jObj = new JSONObject(responseStr);
            // The flag read is error, not success, so false means the create worked. A missing key
            // throws and takes the catch path.
            if (!jObj.getBoolean("error")) {
                // Assumes the dialog is still attached, since getActivity is used without a check.
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.variantData.loadMyList();
                owner.dismiss();
            } else {
                String message = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "my_list_product_variant_create", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
                // Re-enabled so the user can try again; the parse-failure branch below does the
                // same.
                owner.variantViews.saveButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.variantViews.saveButton.setEnabled(true);
        }
    }
}
