package cart;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.cart.CheckoutAct;

import com.android.volley.Response;

/**
 * The activity argument is not kept, and a failed request changes nothing on screen.
 */
public class CheckoutErrorListener implements Response.ErrorListener {

    public CheckoutErrorListener(CheckoutAct act) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format(
                "[%s][%s] %s",
                "view_checkout",
                "ERROR",
                error.getMessage()
        );
    }

}
