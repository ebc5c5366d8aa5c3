package cart;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;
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
        if (error.networkResponse != null && error.networkResponse.data != null) {
            AppUtils.showVolleyError(activity, error, "view_checkout");
        } else {
            Toast.makeText(activity, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

}
