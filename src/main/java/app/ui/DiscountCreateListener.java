/*
 * Handles the Volley reply after a discount is created from DiscountFormDialog. On "success" it
 * closes the dialog and reloads the list; otherwise it shows the server's "message" as a long
 * toast.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountCreateListener implements Response.Listener {

    public final DiscountFormDialog owner;

    public DiscountCreateListener(DiscountFormDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        String.format("[%s][%s] %s", "discount_create", "RESPONSE", response);
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success")) {
                this.owner.getDialog().dismiss();
                // Passing the data source's own filterPosition back keeps the current filter for
                // the reload.
                this.owner.dataSource.loadDiscounts(this.owner.dataSource.filterPosition);
            } else {
                String message = object.getString("message");
                String.format("[%s][%s] %s", "discount_create", "ERROR", message);
                Toast.makeText(this.owner.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after any outcome, including a parse failure, so the submit button is usable again.
        this.owner.views.submitButton.setEnabled(true);
    }
}
