/*
 * Handles the variant delete response for the VariantUpdateDialog: on success it sets the host
 * activity's result to OK, reloads the list and closes the dialog; on a reported error it shows
 * the server message in a long toast.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VariantDeleteResponseListener implements Response.Listener {

    private final VariantUpdateDialog owner;

    public VariantDeleteResponseListener(VariantUpdateDialog owner) {
        this.owner = owner;
    }

    /**
     * Success is signalled by "error" being false. That key is required, or parsing fails, a
     * server response error is shown and the list is reloaded.
     */
    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;
        String.format("[%s][%s] %s", "my_list_product_variant_delete", "RESPONSE", jsonString);
        try {
            JSONObject respObj = new JSONObject(jsonString);
            boolean error = respObj.getBoolean("error");
            if (!error) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.request.loadMyList();
                owner.dismiss();
            } else {
                // A missing message key throws here as well, reaching the catch with its generic
                // toast and reload.
                String message = respObj.getString("message");
                String.format("[%s][%s] %s", "my_list_product_variant_delete", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
            // The list is reloaded even on a parse failure, but the dialog stays open.
            owner.request.loadMyList();
        }
    }
}
