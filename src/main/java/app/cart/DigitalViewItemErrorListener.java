/*
 * Error callback for the digital item view request. It keeps nothing from the fragment it is given
 * and changes no views when the request fails.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DigitalViewItemErrorListener implements Response.ErrorListener {

    public DigitalViewItemErrorListener(CartPpobFragment cartPpobFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "cart_digital_view_item", "ERROR", error.getMessage());

    }
}
