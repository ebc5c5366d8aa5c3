package app.account;

import com.android.volley.VolleyError;

/**
 * Only formats the error message; the fragment argument is not kept.
 */
public class AddressErrorListener implements r2.l_2.a_2 {

    public AddressErrorListener(ShipmentFormFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][ERROR] %s", "view_my_user_address", error.getMessage());
    }
}
