/*
 * Error callback for the service cart view request. It holds the CartServiceVariantFragment only
 * to get a context for the toast.
 */
package app.cart;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import com.android.volley.Response;

/**
 * Network failures format a log line and tell the user with the no-connection message.
 */
public class CartServiceErrorListener implements Response.ErrorListener {
    public final CartServiceVariantFragment fragment;

    public CartServiceErrorListener(CartServiceVariantFragment cartServiceFragment) {
        this.fragment = cartServiceFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String logText = String.format("[%s][%s] %s", "view_cart_app", "ERROR", error.getMessage());
        // Every kind of VolleyError, whether a timeout, a server error or no network, gets the
        // same no-connection text; error.getMessage() goes only into the unused log line.
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
}
