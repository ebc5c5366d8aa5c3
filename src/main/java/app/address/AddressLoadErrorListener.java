package app.address;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed load leaves the form empty and shows the user no message.
 */
public class AddressLoadErrorListener implements Response.ErrorListener {

    public AddressLoadErrorListener(AddressFormFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_user_address", "ERROR", error.getMessage());
    }
}
