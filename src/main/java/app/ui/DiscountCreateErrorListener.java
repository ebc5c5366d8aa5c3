package app.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountCreateErrorListener implements r2.l_2.a_2 {
    public final DiscountFormDialog owner;

    public DiscountCreateErrorListener(DiscountFormDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Enabled again first, so the form can be resubmitted even when the error body is missing
        // or not JSON.
        owner.views.z.setEnabled(true);

        // Only a reply with a body is read; errors without one show no message.
        if (!(error.n == null || error.n.b == null)) {
            String errorBody = new String(error.n.b);

            try {
                JSONObject errorJsonObject = new JSONObject(errorBody);
                // A JSON body without "message" shows no toast.
                if (!errorJsonObject.isNull("message")) {
                    errorBody = errorJsonObject.getString("message");

                    String.format("[%s][%s] %s", "discount_create", "ERROR", errorBody);

                    Toast.makeText(owner.getContext(), errorBody, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
