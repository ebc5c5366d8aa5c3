package cart;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.cart.CheckoutAct;

import com.android.volley.Response;

import app.util2.AppUtils;

/**
 * A failed request shows the server's message, or the no-connection message when no reply came.
 */
public class CheckoutErrorListener implements Response.ErrorListener {

    public final CheckoutAct activity;

    public CheckoutErrorListener(CheckoutAct act) {
        activity = act;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format(
                "[%s][%s] %s",
                "view_checkout",
                "ERROR",
                error.getMessage()
        );
        AppUtils.showVolleyErrorOrNoConnection(activity, error, "view_checkout");
    }

}
