/*
 * Handles the reply to a product variant update. On success it sets the activity result to OK,
 * calls loadMyList on owner.request and closes the dialog; on a server error it shows the message
 * in a toast.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VariantUpdateResponseListener implements Response.Listener<String> {
    public final VariantUpdateDialog owner;

    public VariantUpdateResponseListener(VariantUpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "my_list_product_variant_update", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            // The save button is re-enabled on every non-success path, including unparsable JSON,
            // so the user can retry.
            if (!json.getBoolean("error")) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.request.loadMyList();
                owner.dismiss();
            } else {
                String message = json.getString("message");
                String.format("[%s][%s] %s", "my_list_product_variant_update", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
                owner.views.saveButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.views.saveButton.setEnabled(true);
        }
    }
}
