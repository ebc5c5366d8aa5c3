/*
 * On a failed payment selection request, reads the HTTP error body as JSON and, if it carries a
 * message, shows it in a long toast and closes the activity. Errors with no network response, no
 * body, a null or missing message, or unparseable JSON leave the activity open and show nothing.
 */
package app.membership;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class PaymentSelectionErrorListener implements Response.ErrorListener {
    public final MembershipPaymentSelectionActivity activity;

    public PaymentSelectionErrorListener(MembershipPaymentSelectionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The raw body bytes are decoded with the platform default charset.
            String json = new String(error.networkResponse.data);
            try {
                int TAG = MembershipPaymentSelectionActivity.DEFAULT_VALUE;
                String tag_string_req = "view_selected_payment";

                JSONObject errorJson = new JSONObject(json);
                if (!errorJson.isNull("message")) {
                    String errorMessage = errorJson.getString("message");

                    String.format("[%s][%s] %s", tag_string_req, "ERROR", errorMessage);
                    // Only a non-null message reaches this point, so the activity closes only when
                    // the server explained the failure.
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();

                    //keluar activity
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
