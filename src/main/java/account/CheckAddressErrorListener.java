/*
 * Error listener for the address check; it only formats a log-style string and does not change any
 * view state.
 */
package account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.account.ShipmentFormFragment;

public class CheckAddressErrorListener implements Response.ErrorListener {
    public CheckAddressErrorListener(androidx.fragment.app.Fragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "check_address", "ERROR", error.getMessage());
    }
}
