/*
 * Volley error callback for the give-complain request: it formats a tagged message from the error
 * and re-enables the give-complain button so the user can try again.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ComplainErrorListener implements Response.ErrorListener {
    public final GiveComplainFragment fragment;

    public ComplainErrorListener(GiveComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "order_sell_give_complain", "ERROR", error.getMessage());

        fragment.views.giveComplainButton.setEnabled(true);
    }
}
