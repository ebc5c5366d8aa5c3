/*
 * Receives Volley failures for the user address request; the constructor accepts the shipment form
 * fragment but keeps no reference to it.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddressErrorListener implements Response.ErrorListener {

    public AddressErrorListener(ShipmentFormFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][ERROR] %s", "view_my_user_address", error.getMessage());
    }
}
